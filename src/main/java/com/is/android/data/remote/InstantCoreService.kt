package com.`is`.android.data.remote

import com.`is`.android.data.launchnews.model.LaunchNewsResponse
import retrofit2.http.GET
import retrofit2.http.Path

/** The V3 server's calls of the app's own screens. */
interface InstantCoreService {
    @GET("networks/{networkId}/launchnews")
    suspend fun getLaunchNews(@Path("networkId") networkId: Int): LaunchNewsResponse
}
