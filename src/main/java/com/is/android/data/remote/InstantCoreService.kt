package com.`is`.android.data.remote

import com.`is`.android.data.launchnews.model.LaunchNewsResponse
import com.`is`.android.data.remote.request.RegisterFCMTokenRequest
import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's core services: the network's (V3 base URL) and the user's account (user base URL). */
interface InstantCoreService {
    /** Lines by subnetwork with their disruptions; one line's only when [lineId] is given. */
    @GET("networks/{networkId}/disruptions/boards/lines")
    fun getLinesDisruptions(@Path("networkId") networkId: Int, @Query("lineId") lineId: String?): Call<LineTimeSortedLinesDisruptionsResponse>

    @GET("networks/{networkId}/launchnews")
    suspend fun getLaunchNews(@Path("networkId") networkId: Int): LaunchNewsResponse

    /** Registers the device's push token for [platform]; the user service's `gcm/{token}` removes it. */
    @POST("gcm/{platform}")
    fun registerFCMToken(@Path("platform") platform: String, @Body request: RegisterFCMTokenRequest): Call<Void?>
}
