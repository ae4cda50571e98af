package com.`is`.android.domain.usecases

import android.content.Context
import com.`is`.android.data.userjourney.model.TripStatus

/** The live state of a transport-on-demand trip; the on-demand module gives the implementation. */
abstract class GetTodLiveUserJourneysUseCase {
    abstract suspend fun execute(id: String): TodLive?
}

/** A trip's live state: its status and the vehicles serving it. */
data class TodLive(val status: TripStatus?, val vehicles: List<Vehicle>?) {
    data class Vehicle(val type: VehicleType?)

    /** A vehicle's kind as the operator describes it. */
    data class VehicleType(val description: String) {
        fun getDescriptionLabel(context: Context) = description
    }
}
