package com.`is`.android.domain.network.location.stop

import com.calberio.repository.journey.data.model.Schedule

/** A stop area of a road map's step, with its next departures ([schedules]) once they are known. */
data class Stop(
    val id: String = "",
    val name: String? = null,
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val elevatorRealTime: Boolean = false,
    var schedules: List<Schedule>? = null
) {
    fun hasElevatorRealTimeOnStop() = elevatorRealTime
}
