/*
 * Reads the current user through the repository's Store and turns any thrown exception into
 * Result.Error instead of letting it propagate to the caller.
 */
package com.calberio.authentication.domain.profile

import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class GetUserUseCase(private val repo: UserRepository) {
    suspend operator fun invoke(refresh: Boolean = false): Result<UserInfo.Default> {
        return try {
            val user = repo.user.let {
                // With refresh set, fresh bypasses the caches and fetches again; otherwise get may
                // return cached data under the single Unit key.
                if (refresh) it.fresh(Unit) else it.get(Unit)
            }
            Result.Success(user)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
