/*
 * Retrofit endpoint for a network's ride-sharing communities. The network id is sent as an Int
 * query value, unlike the String id that the ads endpoint takes.
 */
package com.calberio.repository.ridesharing.api

import com.calberio.webservice.ridesharing.community.CommunityResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The ride-sharing communities (User base URL). */
interface CommunityService {
    @GET("communities")
    suspend fun getCommunities(@Query("networkId") networkId: Int): Response<List<CommunityResponse>>
}
