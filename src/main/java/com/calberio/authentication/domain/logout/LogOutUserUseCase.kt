/*
 * Runs the pre-logout action, then logs out through the repository, turning a thrown exception
 * into Result.Error.
 */
package com.calberio.authentication.domain.logout

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class LogOutUserUseCase(
    private val beforeLogout: PreLogoutAction,
    private val repo: UserRepository
) {

    suspend operator fun invoke(): Result<Unit> {
        // This call sits outside the try, so a failure here propagates.
        beforeLogout()
        return try {
            repo.logout()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
