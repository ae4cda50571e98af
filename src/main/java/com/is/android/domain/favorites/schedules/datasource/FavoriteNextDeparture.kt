package com.`is`.android.domain.favorites.schedules.datasource

import com.google.android.gms.maps.model.LatLng

/** What a favourite schedule follows: a stop area's departures, placed at [position]. */
interface FavoriteNextDeparture {
    val stopAreaId: String
    val position: LatLng?
}

/** The next departures at the stop areas of a favourite schedule. */
data class NextDeparture(val stopAreas: List<StopAreaDepartures>?) {
    fun hasStopAreas() = !stopAreas.isNullOrEmpty()
}

data class StopAreaDepartures(val stopArea: DepartureStopArea, val departures: List<String> = emptyList())

data class DepartureStopArea(val id: String, val name: String, val city: String?, val position: LatLng?)
