/*
 * Requests a password reset for a username by passing it straight to the repository.
 */
package com.calberio.authentication.domain.password

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class ResetPasswordUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(username: String): Result<Unit> {
        return repo.resetPassword(username)
    }
}
