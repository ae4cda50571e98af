package com.calberio.repository.journey.api

import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.webservice.route.data.JourneyRequest
import com.calberio.webservice.route.data.JourneysResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for journey endpoints. Because each call returns Response, non-2xx replies
 * arrive as values rather than exceptions, and only transport failures throw. Null query
 * parameters are left out of the URL, while a null mode path value makes Retrofit reject the call
 * with an exception.
 */
internal interface JourneyService {
    /**
     * Build a new journey request
     *
     * @param mode the journey mode
     * @param networkId the network id
     * @param journeyRequest the required parameters for Journey request
     * @return network call result
     */
    @POST("networks/{networkId}/journeys/{mode}")
    suspend fun getNewJourneysAsync(
        @Path("mode") mode: String?,
        @Path("networkId") networkId: Int,
        @Body journeyRequest: JourneyRequest?
    ): Response<JourneysResponse>

    /**
     * Build a new journey schedule request
     *
     * @param networkId the network id
     * @param stopAreaId optional (origin)
     * @param stopPointId optional (origin)
     * @param toStopAreaId optional (destination)
     * @param toStopPointId optional (destination)
     * @param direction optional
     * @param lineId optional
     * @param destinationDisplay optional
     * @param startDateTime optional
     * @return network call result
     */
    @GET("networks/{networkId}/journeySchedules")
    suspend fun getJourneySchedules(
        @Path("networkId") networkId: Int,
        @Query("stopAreaId") stopAreaId: String?,
        @Query("stopPointId") stopPointId: String?,
        @Query("toStopAreaId") toStopAreaId: String?,
        @Query("toStopPointId") toStopPointId: String?,
        @Query("direction") direction: String?,
        @Query("lineId") lineId: String?,
        @Query("destinationDisplay") destinationDisplay: String?,
        @Query("startDateTime") startDateTime: String?
    ): Response<JourneySchedulesResponse>
}
