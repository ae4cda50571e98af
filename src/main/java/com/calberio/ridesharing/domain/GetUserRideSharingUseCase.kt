/*
 * Streams the user's ridesharing info from the user repository's Store, served from cache when
 * present without forcing a refresh, and leaves loading, error and data responses for the caller
 * to handle.
 */
package com.calberio.ridesharing.domain

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.feature.auth.UserRepository
import kotlinx.coroutines.flow.Flow

class GetUserRideSharingUseCase(
    private val repo: UserRepository
) {
    operator fun invoke(): Flow<StoreResponse<UserInfo.RideSharing>> {
        return repo.userRideSharing
            .stream(StoreRequest.cached(
                key = Unit,
                refresh = false,
            ))
    }
}
