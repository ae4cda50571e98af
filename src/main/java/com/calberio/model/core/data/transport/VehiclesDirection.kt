package com.calberio.model.core.data.transport

import com.google.android.gms.maps.model.LatLng

/** The vehicles of a line running now in one direction. */
data class VehiclesDirection(val type: DirectionType, val destinationDisplay: String?, val vehicles: List<Vehicle>) {
    enum class DirectionType { OUTWARD, RETURN }

    data class Vehicle(val id: String, val position: LatLng, val nextStopName: String?, val realTime: Boolean)
}

/** One direction of a line, with its stop points in order. */
data class Direction(val id: String, val type: VehiclesDirection.DirectionType?, val name: String, val stopPoints: List<StopPoint>) {
    data class StopPoint(val id: String, val name: String?, val position: LatLng, val stopAreaId: String?)
}
