/*
 * Exposes the community list as a Flow read from the repository's Store. Loading and no-new-data
 * responses are dropped and errors are logged, so collectors receive only data values.
 */
package com.calberio.ridesharing.domain

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.log.Timber
import com.calberio.model.ridesharing.data.community.Community
import com.calberio.repository.ridesharing.data.community.CommunityRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class GetCommunitiesUseCase(
    private val repository: CommunityRepository
) {
    operator fun invoke(): Flow<List<Community>> {
        return repository.getCommunities()
            .stream(StoreRequest.cached(Unit, refresh = false))
            .mapNotNull {
                when (it) {
                    is StoreResponse.Data -> it.value
                    is StoreResponse.Loading, is StoreResponse.NoNewData -> null
                    is StoreResponse.Error -> {
                        // An error is logged at debug level, then mapped to null so mapNotNull
                        // skips it.
                        Timber.d(it.errorMessageOrNull())
                        null
                    }
                }
            }
    }
}
