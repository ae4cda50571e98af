package com.`is`.android.domain.poi

import com.calberio.model.core.data.place.Poi
import com.google.android.gms.maps.model.LatLng
import com.`is`.android.domain.network.location.Place
import com.`is`.android.domain.network.location.parks.Park
import com.`is`.android.domain.network.location.parks.ParkAndRide
import com.`is`.android.favorites.domain.ISPlace
import java.io.Serializable

/** A place picked by the user; mode is its ISPlace.Type ordinal plus one. */
class POI(val data: Place) : Serializable {
    var mode = 0

    /** The place's id as the servers know it. */
    val idWithPrefix: String get() = data.id

    constructor(mode: Int, data: Place) : this(data) {
        this.mode = mode
    }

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
        fun fromPark(park: Park) = POI(Place().apply {
            id = park.id
            name = park.name
            lat = park.lat
            lon = park.lon
        })

        @JvmStatic
        fun fromParkAndRide(park: ParkAndRide) = fromPark(park)

        @JvmStatic
        fun setPlaceType(poi: POI) {
            poi.data.type = ISPlace.Type.fromOrdinal(poi.mode - 1).name
        }
    }
}
