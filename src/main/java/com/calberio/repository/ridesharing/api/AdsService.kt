/*
 * Retrofit endpoint for a user's ride-sharing ads on a network. The suspend call returns the raw
 * Response, so callers check the status and body themselves.
 */
package com.calberio.repository.ridesharing.api

import com.`is`.android.data.ridesharing.RidesharingAds
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The users' ride-sharing ads (User base URL). */
interface AdsService {
    @GET("users/{userId}/ridesharingads")
    suspend fun getAds(@Path("userId") userId: Long, @Query("networkId") networkId: String): Response<RidesharingAds>
}
