package com.calberio.homearoundme.data.model.aroundme.map

import com.google.android.gms.maps.model.LatLng

/** A marker of the around-me map: the place of this type and id. */
data class MapItem(val id: String, val latLng: LatLng, val type: Type) {
    enum class Type { CAR_SHARING_STATION, CHARGING_STATION, KICK_SCOOTER_STATION, PARK }
}
