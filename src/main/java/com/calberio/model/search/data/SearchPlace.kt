/*
 * Converts between search places and Poi values in both directions. Going to a Poi, the PlaceType
 * enum is stored as its name string. Coming back, that string is parsed into a PlaceType, and the
 * raw string is also kept in originalType.
 */
package com.calberio.model.search.data

import com.calberio.model.core.data.place.Poi
import com.google.android.gms.maps.model.LatLng

fun SearchPlace.toPoi(): Poi {
    return Poi(
        name = this.name,
        city = this.city,
        postalCode = this.postalCode,
        type = this.type.name,
        latLng = this.latLng,
        id = this.id,
        modes = this.modes
    )
}

/**
 * Throws NullPointerException when city is null. valueOf throws IllegalArgumentException when the
 * type string is not exactly one of the PlaceType names, for example a lowercase "address".
 */
@Throws(NullPointerException::class)
fun Poi.toSearchPlace(): SearchPlace {
    return SearchPlace(
        id = this.id,
        name = this.name,
        type = SearchPlace.PlaceType.valueOf(this.type),
        city = this.city!!,
        postalCode = this.postalCode,
        latLng = this.latLng,
        originalType = this.type,
        modes = this.modes
    )
}

/** A place picked in search; originalType keeps the server's type name. */
data class SearchPlace(
    val id: String?,
    val name: String,
    val type: PlaceType,
    val city: String,
    val postalCode: String?,
    val latLng: LatLng,
    val originalType: String,
    val modes: List<String>?
) {
    enum class PlaceType { ADDRESS, STOPAREA, POI, CITY }
}
