/*
 * Exposes the user as a Store stream of responses.
 */
package com.calberio.authentication.domain.profile

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.feature.auth.UserRepository
import kotlinx.coroutines.flow.Flow

class GetUserFlowUseCase(private val repo: UserRepository) {

    /**
     * A cached request without refresh emits a cached value without fetching, and unlike get,
     * loading and errors arrive as responses rather than being thrown.
     */
    operator fun invoke(): Flow<StoreResponse<UserInfo.Default>> =
        repo.user.stream(StoreRequest.cached(Unit, refresh = false))
}
