package com.`is`.android.data.remote

import com.`is`.android.domain.JourneysReponse
import com.`is`.android.domain.network.location.Place
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The V3 services of the app's network. */
interface InstantServicev3 {
    @GET("journeys/car")
    fun getJourneysCar(@Query("from") from: String?, @Query("to") to: String?, @Query("options") options: String): Call<JourneysReponse>

    /** The network's places whose name holds [query]. */
    @GET("places")
    fun getPlaces(@Query("q") query: String): Call<List<Place>>
}
