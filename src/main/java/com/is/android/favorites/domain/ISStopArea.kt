/*
 * Lets a favourite stop area act as a next-departures source by giving its id and coordinates.
 */
package com.`is`.android.favorites.domain

import com.google.android.gms.maps.model.LatLng
import com.`is`.android.domain.favorites.schedules.datasource.FavoriteNextDeparture

/** The stop area of a favourite schedule. */
class ISStopArea(id: String = "", name: String? = null, lat: Double? = null, lon: Double? = null) :
    ISPlace(id, Type.STOPAREA, name, lat, lon), FavoriteNextDeparture {
    override val stopAreaId: String get() = id
    /**
     * Null unless both lat and lon are set.
     */
    override val position: LatLng? get() = lat?.let { lat -> lon?.let { LatLng(lat, it) } }
}
