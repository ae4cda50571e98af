/*
 * Streams the current network's banners from the Store-backed banners repository, keyed by the
 * network id. The request reads the cache first and also asks for a refresh through the true flag
 * of StoreRequest.cached, so collectors may see cached banners followed by fetched ones. Each data
 * emission has its content-less banners removed before it reaches the collector.
 */
package com.calberio.homearoundme.domain

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Banner
import com.calberio.repository.core.data.transport.banners.BannersRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetBannersUseCase(
    private val bannersRepository: BannersRepository,
    private val appNetworkManager: AppNetworkManager
) {

    /**
     * The network id is evaluated once, when asStream is called, so a later network switch needs a
     * new stream.
     */
    fun asStream() =
        bannersRepository.banners.stream(StoreRequest.cached(appNetworkManager.network.id, true))
            .removeEmptyBanners()

    /**
     * Only Data responses are filtered; Loading, Error and NoNewData pass through unchanged.
     */
    private fun Flow<StoreResponse<List<Banner>>>.removeEmptyBanners(): Flow<StoreResponse<List<Banner>>> =
        map { response ->
            when (response) {
                is StoreResponse.Data -> response.copy(
                    value = response.value.filterNot(::isEmpty)
                )

                is StoreResponse.Loading, is StoreResponse.Error, is StoreResponse.NoNewData -> response
            }
        }

    /**
     * A banner is dropped only when description, title and picto are all null or empty. For
     * example, a banner with only a picto is kept.
     */
    private fun isEmpty(banner: Banner): Boolean {
        return banner.description.isNullOrEmpty()
                && banner.title.isNullOrEmpty()
                && banner.picto.isNullOrEmpty()
    }

}
