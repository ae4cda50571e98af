/*
 * Sets a new password from an email and token through the repository's three-argument
 * resetPassword overload, returning its result unchanged.
 */
package com.calberio.authentication.domain.password

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class SetNewPasswordUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(email: String, password: String, token: String): Result<Unit> {
        return repo.resetPassword(email, password, token)
    }
}
