package com.`is`.android.domain.favorites.journey

import com.google.android.gms.maps.model.LatLng
import com.`is`.android.domain.trip.results.step.Step

/** A road map the user saved under a [name]. */
data class FavoriteJourney(val id: String?, val name: String, val journey: SavedJourney)

/** A saved journey: its ends, its start time (ISO 8601), the modes of its sections and its road map's steps, in order. */
data class SavedJourney(
    val id: String,
    val from: SavedJourneyPlace?,
    val to: SavedJourneyPlace?,
    val realstartdatetime: String?,
    val modes: List<String> = emptyList(),
    val steps: List<Step> = emptyList()
) {
    fun isJourneyCar() = modes.isNotEmpty() && modes.all { it == "CAR" }
}

data class SavedJourneyPlace(val nameAndCity: String, val lat: Double, val lon: Double) {
    val position get() = LatLng(lat, lon)
}
