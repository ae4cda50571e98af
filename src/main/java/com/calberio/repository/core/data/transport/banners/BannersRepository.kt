/*
 * Serves a network's banners, fetched from the remote service, minus every banner whose id the
 * user dismissed. RemoteBannerDataSource maps the HTTP response to Banners. LocalBannerDataSource
 * keeps the dismissed ids in the transport database. BannersRepository joins the two in a Store
 * keyed by network id. The Store has no source of truth, so each fetch reads the dismissed ids
 * afresh.
 */
package com.calberio.repository.core.data.transport.banners

import com.calberio.model.core.data.transport.Banner
import com.calberio.repository.core.api.InstantCoreServiceV1
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.sdk.result.NetworkCallException
import com.calberio.webservice.core.data.toBanner
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder

class RemoteBannerDataSource(private val coreService: InstantCoreServiceV1) {
    suspend fun getBanners(networkId: Int): List<Banner> {
        val response = coreService.getBanners(networkId)
        // A failed status throws; a successful response with no body gives an empty list.
        if (!response.isSuccessful) throw NetworkCallException("Unable to get banners", retrofit2.HttpException(response))
        return response.body()?.banners.orEmpty().map { it.toBanner() }
    }
}

class LocalBannerDataSource(transportDatabase: TransportDatabase) {
    private val dao = transportDatabase.ignoredBannersDao()

    suspend fun dismissedIds() = dao.ids()

    suspend fun dismiss(id: String) = dao.insert(IgnoredBanner(id))
}

/** The banners of a network, less those the user dismissed. */
class BannersRepository(private val remoteSource: RemoteBannerDataSource, private val localSource: LocalBannerDataSource) {
    val banners: Store<Int, List<Banner>> = StoreBuilder.from(
        Fetcher.of { networkId: Int ->
            val dismissed = localSource.dismissedIds()
            remoteSource.getBanners(networkId).filterNot { it.id in dismissed }
        }
    ).build()

    suspend fun dismiss(id: String) {
        localSource.dismiss(id)
        // The Store caches filtered lists, so it is cleared after the insert; the next read then
        // fetches again and filters with the new id.
        banners.clearAll()
    }
}
