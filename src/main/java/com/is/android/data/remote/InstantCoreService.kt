package com.`is`.android.data.remote

import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The core V3 services of the app's network. */
interface InstantCoreService {
    /** Lines by subnetwork with their disruptions; one line's only when [lineId] is given. */
    @GET("networks/{networkId}/disruptions/boards/lines")
    fun getLinesDisruptions(@Path("networkId") networkId: Int, @Query("lineId") lineId: String?): Call<LineTimeSortedLinesDisruptionsResponse>
}
