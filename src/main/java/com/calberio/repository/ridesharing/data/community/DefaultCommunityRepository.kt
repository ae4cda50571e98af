/*
 * Wraps the communities call in a Store keyed by Unit, so the Store has a single entry. The
 * fetcher maps a successful response to Community models and rethrows an error so the Store
 * reports it as a failure. The network id is read at each fetch.
 */
package com.calberio.repository.ridesharing.data.community

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.ridesharing.api.CommunityService
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.parse
import com.calberio.webservice.ridesharing.community.toCommunityModel
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.StoreBuilder

/** The communities of the network the app runs on, fetched once and then kept in memory. */
class DefaultCommunityRepository(service: CommunityService, network: AppNetworkManager) : CommunityRepository {
    /**
     * Throwing here is how a failed call reaches Store's responses rather than being stored as
     * data.
     */
    private val communities = StoreBuilder.from(Fetcher.of { _: Unit ->
        when (val result = service.getCommunities(network.id).parse()) {
            is Result.Success -> result.data.map { it.toCommunityModel() }
            is Result.Error -> throw result.exception
        }
    }).build()

    /**
     * Returns the same Store each time, so all callers share one cache.
     */
    override fun getCommunities() = communities
}
