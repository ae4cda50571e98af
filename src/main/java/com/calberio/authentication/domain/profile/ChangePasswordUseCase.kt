/*
 * Changes the password by forwarding the old and new values to the repository and returning its
 * Result untouched.
 */
package com.calberio.authentication.domain.profile

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class ChangePasswordUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(oldPassword: String, newPassword: String): Result<Unit> {
        return repo.changePassword(oldPassword, newPassword)
    }
}
