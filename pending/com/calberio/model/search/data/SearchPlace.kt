package com.calberio.model.search.data

import com.calberio.model.core.data.place.Poi

fun SearchPlace.toPoi(): Poi {
    return Poi(
        name = this.name,
        city = this.city,
        postalCode = this.postalCode,
        placeType = this.type,
        latLng = this.latLng,
        id = this.id,
        modes = this.modes
    )
}

/**
 * valueOf throws IllegalArgumentException when type names no PlaceType constant, and a null city
 * throws NullPointerException.
 */
@Throws(NullPointerException::class)
fun Poi.toSearchPlace(): SearchPlace {
    // originalType keeps the raw type string next to the parsed enum.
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
