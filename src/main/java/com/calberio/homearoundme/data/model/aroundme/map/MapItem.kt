package com.calberio.homearoundme.data.model.aroundme.map

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.point.Point
import com.google.android.gms.maps.model.LatLng

/** A marker of the around-me map: the place of this type and id. */
data class MapItem(val id: String, val latLng: LatLng, val type: Type) {
    enum class Type { CAR_SHARING_STATION, CHARGING_STATION, KICK_SCOOTER_STATION, PARK }
}

/** The marker of a point; a point whose details the map can't open (a stop) throws. */
@Suppress("UNUSED_PARAMETER")
fun Point.toMapProximityItem(operators: List<AppNetwork.Operator>, proximities: List<AppNetwork.Layouts.Proximity>, clusteringConfig: Any?) = when (this) {
    is Point.KickScooterStation -> MapItem(id, latLng, MapItem.Type.KICK_SCOOTER_STATION)
    is Point.ClusteredLineStopPoint -> throw IllegalArgumentException("No map item for the clustered stop $id")
}
