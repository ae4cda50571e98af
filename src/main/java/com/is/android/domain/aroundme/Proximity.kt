package com.`is`.android.domain.aroundme

import com.calberio.model.core.data.transport.Modes
import com.google.android.gms.maps.model.LatLng
import com.`is`.android.domain.network.location.line.Line

/** A stop area near the user, [distance] metres away, with the stop areas grouped under it. */
data class Proximity(val stopArea: ProximityStopArea, val distance: Double, val stopAreas: List<ProximityStopArea> = listOf(stopArea))

data class ProximityStopArea(
    val id: String,
    val name: String,
    val address: String?,
    val position: LatLng,
    val modes: List<Modes> = emptyList(),
    val proximityLines: List<Line>? = null,
    val accessibilityInfoAsText: String? = null
)
