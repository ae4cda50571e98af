/*
 * Reads a line's directions, its vehicles per direction and its feed HTML, and converts them into
 * Direction and VehiclesDirection models. toDirection also throws when the direction string is not
 * a DirectionType name, while a null direction stays null.
 */
package com.calberio.webservice.core.data

import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.VehiclesDirection
import com.google.android.gms.maps.model.LatLng

data class DirectionsResponse(val directions: List<DirectionResponse>)

data class DirectionResponse(
    val id: String?,
    val direction: String?,
    val name: String?,
    val stopPoints: List<StopPointResponse>? = null
) {
    /**
     * Coordinates are required here; toDirection turns them into a LatLng for each stop point.
     */
    data class StopPointResponse(val id: String, val name: String?, val lat: Double, val lon: Double, val stopAreaId: String?)
}

/** Throws on a direction without id or name. */
fun DirectionResponse.toDirection() = Direction(
    id!!,
    direction?.let { VehiclesDirection.DirectionType.valueOf(it) },
    name!!,
    stopPoints.orEmpty().map { Direction.StopPoint(it.id, it.name, LatLng(it.lat, it.lon), it.stopAreaId) }
)

data class VehicleJourneysResponse(val vehicleJourneys: VehicleJourneysDirectionResponse?) {
    data class VehicleJourneysDirectionResponse(
        val outwardDirection: VehiclesDirectionResponse?,
        val returnDirection: VehiclesDirectionResponse?
    )
}

/**
 * One direction's vehicles, with the destination text they display.
 */
data class VehiclesDirectionResponse(val destinationDisplay: String?, val vehicleJourneys: List<VehicleResponse>?) {
    data class VehicleResponse(val id: String, val lat: Double, val lon: Double, val nextStopName: String?, val realTime: Boolean = false)
}

/**
 * The receiver may be null, so a missing direction still gives a VehiclesDirection of the given
 * type, with no destination and no vehicles.
 */
fun VehiclesDirectionResponse?.toVehiclesJourney(type: VehiclesDirection.DirectionType) = VehiclesDirection(
    type,
    this?.destinationDisplay,
    this?.vehicleJourneys.orEmpty().map { VehiclesDirection.Vehicle(it.id, LatLng(it.lat, it.lon), it.nextStopName, it.realTime) }
)

/**
 * Holds the feed as HTML, which may be absent.
 */
data class TwitterFeedResponse(val html: String?)
