/*
 * Retrofit endpoints for ride-sharing trips. A given user's trips and an ad's journeys are both
 * scoped by a String network id, while the connected user's days with trips are scoped by an Int
 * network id. Each call returns the raw Response for the caller to parse.
 */
package com.calberio.repository.ridesharing.api

import com.`is`.android.data.userjourney.model.ActiveWeekResponse
import com.`is`.android.data.userjourney.model.UserJourneysResponse
import com.`is`.android.domain.JourneysReponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The users' ride-sharing trips (User base URL). */
interface UserJourneyService {
    @GET("users/{userId}/userjourneys")
    suspend fun getUserJourneys(@Path("userId") userId: Long, @Query("networkId") networkId: String): Response<UserJourneysResponse>

    @GET("ridesharingads/{ridesharingAdId}/journeys")
    suspend fun getAdJourneys(@Path("ridesharingAdId") ridesharingAdId: String, @Query("networkId") networkId: String): Response<JourneysReponse>

    @GET("users/me/userjourneys/days")
    suspend fun getActiveWeek(@Query("networkId") networkId: Int): Response<ActiveWeekResponse>
}
