/*
 * Deletes the account through the repository after running the pre-logout action.
 */
package com.calberio.authentication.domain.profile

import com.calberio.authentication.domain.logout.PreLogoutAction
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class DeleteAccountUseCase(
    private val beforeLogout: PreLogoutAction,
    private val repo: UserRepository
) {

    suspend operator fun invoke(): Result<Unit> {
        // This runs even if deletion then fails, and with no try here, exceptions from either call
        // propagate.
        beforeLogout()
        return repo.deleteAccount()
    }
}
