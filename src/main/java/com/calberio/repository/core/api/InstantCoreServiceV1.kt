/*
 * Retrofit declarations for the network list and for one network's banners. Both suspend and
 * return the raw Response, so callers check the status and body themselves.
 */
package com.calberio.repository.core.api

import com.calberio.repository.core.data.network.AppNetworksResponse
import com.calberio.webservice.core.data.BannersResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface InstantCoreServiceV1 {

    @GET("GetNetwork")
    suspend fun getNetwork(): Response<AppNetworksResponse>

    @GET("networks/{networkId}/banners")
    suspend fun getBanners(@Path("networkId") networkId: Int): Response<BannersResponse>
}
