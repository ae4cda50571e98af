/*
 * Loads the signed-in user from the repository's Store and wraps the outcome in a Result for the
 * core use case.
 */
package com.calberio.authentication.domain.login

import com.dropbox.android.external.store4.get
import com.calberio.core.feature.auth.usecase.GetAuthenticatedUserUseCase as CoreGetAuthenticatedUserUseCase
import com.calberio.log.Timber
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class GetAuthenticatedUserUseCase(
    private val repo: UserRepository
) : CoreGetAuthenticatedUserUseCase() {
    override suspend fun invoke(): Result<UserInfo.Default> {
        return try {
            // The Store get extension suspends until data for key Unit arrives, using a cached
            // value if one exists, and throws on an error response.
            Result.Success(repo.user.get(Unit))
        } catch (e: Exception) {
            Timber.w(e)
            Result.Error(e)
        }
    }
}
