/*
 * Retrofit declarations for per-network and per-line data: on-demand zones, disruptions, real-time
 * vehicle journeys, directions, maps, check data and a feed. Every path is built from networkId,
 * plus lineId as a string for line endpoints. Most calls suspend and return the raw Response.
 * checkData instead hands back a Call that the caller must execute itself.
 */
package com.calberio.repository.core.api

import com.calberio.repository.core.data.transport.networkplans.NetworkPlanListResponse
import com.calberio.webservice.core.data.CheckDataRequest
import com.calberio.webservice.core.data.CheckDataResponse
import com.calberio.webservice.core.data.DirectionsResponse
import com.calberio.webservice.core.data.DisruptionsResponse
import com.calberio.webservice.core.data.TwitterFeedResponse
import com.calberio.webservice.core.data.VehicleJourneysResponse
import com.calberio.webservice.core.data.place.TodZoneResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InstantCoreServiceV3 {

    @GET("networks/{networkId}/lines/{lineId}/todInformation")
    suspend fun getLineTodInformation(@Path("networkId") networkId: Int, @Path("lineId") lineId: String): Response<TodZoneResponse>

    /**
     * The withDisruptionsOnly=1 query is fixed in the path, so every call returns only boards that
     * have disruptions.
     */
    @GET("networks/{networkId}/disruptions/boards/lines?withDisruptionsOnly=1")
    suspend fun getNetworkDisruptions(@Path("networkId") networkId: Int): Response<DisruptionsResponse>

    /**
     * The realtime and now flags are hard-coded to 1, so no call can ask for scheduled-only or
     * time-shifted data.
     */
    @GET("networks/{networkId}/lines/{lineId}/vehicleJourneys/directions?realtime=1&now=1")
    suspend fun getRealTimeVehicleAsync(@Path("networkId") networkId: Int, @Path("lineId") lineId: String): Response<VehicleJourneysResponse>

    /**
     * Retrofit turns the Boolean into "true" or "false" in the stopPoints query parameter.
     */
    @GET("networks/{networkId}/lines/{lineId}/directions")
    suspend fun getLineDirectionsStopPointsAsync(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Query("stopPoints") stopPoints: Boolean
    ): Response<DirectionsResponse>

    /**
     * The body is a bare JSON array, so it maps straight to a List with no wrapper object.
     */
    @GET("networks/{networkId}/maps")
    suspend fun getNetworkMaps(@Path("networkId") networkId: Int): Response<List<NetworkPlanListResponse>>

    /**
     * This is not a suspend function, and CheckDataSource calls execute() on it, which blocks the
     * calling thread until the response arrives.
     */
    @POST("networks/{networkId}/CheckData")
    fun checkData(@Path("networkId") networkId: Int, @Body body: CheckDataRequest): Call<CheckDataResponse>

    @GET("networks/{networkId}/lines/{lineId}/twitter")
    suspend fun getTwitterFeed(@Path("networkId") networkId: Int, @Path("lineId") lineId: String): Response<TwitterFeedResponse>
}
