package com.`is`.android.domain.poi

import com.calberio.model.core.data.place.Poi
import com.google.android.gms.maps.model.LatLng
import com.`is`.android.domain.network.location.Place
import com.`is`.android.favorites.domain.ISPlace

/** A place picked by the user; mode is its ISPlace.Type ordinal plus one. */
class POI(val data: Place) {
    var mode = 0

    fun toNewPoi() = Poi(data.name.orEmpty(), LatLng(data.lat!!, data.lon!!), data.id, data.type, data.city, data.postCode)

    companion object {
        /** Throws when the poi has no id or a type that is no ISPlace.Type; the place's type is set by setPlaceType. */
        @JvmStatic
        fun fromNewPoi(poi: Poi) = POI(Place().apply {
            id = poi.id!!
            name = poi.name
            lat = poi.latLng.latitude
            lon = poi.latLng.longitude
            city = poi.city
            postCode = poi.postalCode
        }).apply { mode = ISPlace.Type.valueOf(poi.type).ordinal + 1 }

        @JvmStatic
        fun setPlaceType(poi: POI) {
            poi.data.type = ISPlace.Type.fromOrdinal(poi.mode - 1).name
        }
    }
}
