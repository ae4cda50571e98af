package com.calberio.homearoundme.data.model.aroundme.map

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.calberio.model.core.data.point.Point
import com.calberio.model.core.data.transport.Modes
import com.google.android.gms.maps.model.LatLng

/** A marker of the around-me map: the place of this type and id; a stop's [mode]; the around-me [category] of its operator. */
data class MapItem(val id: String, val latLng: LatLng, val type: Type, val mode: Modes? = null, val category: Category? = null) {
    enum class Type { CAR_SHARING_STATION, CHARGING_STATION, KICK_SCOOTER_STATION, PARK, CLUSTERED_LINE_STOP_POINT }
}

/** The marker of a point; its category is that of the network's proximity layout that lists its operator. */
@Suppress("UNUSED_PARAMETER")
fun Point.toMapProximityItem(operators: List<AppNetwork.Operator>, proximities: List<AppNetwork.Layouts.Proximity>, clusteringConfig: Any?): MapItem {
    fun category(operatorId: String?) = proximities.firstOrNull { operatorId in it.operators }?.category
    return when (this) {
        is Point.KickScooterStation -> MapItem(id, latLng, MapItem.Type.KICK_SCOOTER_STATION, category = category(networkId))
        is Point.CarSharingStation -> MapItem(id, latLng, MapItem.Type.CAR_SHARING_STATION, category = category(operatorId))
        is Point.Park -> MapItem(id, latLng, MapItem.Type.PARK, category = category(operatorId))
        is Point.ChargingStation -> MapItem(id, latLng, MapItem.Type.CHARGING_STATION, category = category(operatorId))
        is Point.ClusteredLineStopPoint -> MapItem(id, latLng, MapItem.Type.CLUSTERED_LINE_STOP_POINT, mode)
    }
}
