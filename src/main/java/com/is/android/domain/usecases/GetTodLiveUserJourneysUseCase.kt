package com.`is`.android.domain.usecases

import android.content.Context
import com.`is`.android.data.userjourney.model.TripStatus
import java.io.IOException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The live state of the signed-in user's on-demand trips (User base URL). */
interface TodLiveService {
    @GET("users/me/userjourneys/{id}/live")
    suspend fun getLive(@Path("id") id: String): Response<TodLive>
}

/** The live state of a transport-on-demand trip; null when it can't be had. */
class GetTodLiveUserJourneysUseCase(private val service: TodLiveService) {
    suspend fun execute(id: String): TodLive? = try {
        service.getLive(id).takeIf { it.isSuccessful }?.body()
    } catch (e: IOException) {
        null
    }
}

/** A trip's live state: its status and the vehicles serving it. */
data class TodLive(val status: TripStatus?, val vehicles: List<Vehicle>?) {
    data class Vehicle(val type: VehicleType?)

    /** A vehicle's kind as the operator describes it. */
    data class VehicleType(val description: String) {
        fun getDescriptionLabel(context: Context) = description
    }
}
