/*
 * Map markers as a sealed hierarchy, so a when over Point can be exhaustive; each variant carries
 * an id and position, plus a nullable network or operator id, or a transport mode for clustered
 * line stops.
 */
package com.calberio.model.core.data.point

import com.calberio.model.core.data.transport.Modes
import com.google.android.gms.maps.model.LatLng

/** A place marker on the map, before its details are loaded. */
sealed class Point {
    data class KickScooterStation(val id: String, val latLng: LatLng, val networkId: String?) : Point()

    data class CarSharingStation(val id: String, val latLng: LatLng, val operatorId: String?) : Point()

    data class Park(val id: String, val latLng: LatLng, val operatorId: String?) : Point()

    data class ChargingStation(val id: String, val latLng: LatLng, val operatorId: String?) : Point()

    data class ClusteredLineStopPoint(val id: String, val latLng: LatLng, val mode: Modes) : Point()
}
