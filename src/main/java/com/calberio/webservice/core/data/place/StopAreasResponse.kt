package com.calberio.webservice.core.data.place

import com.calberio.model.core.data.transport.Modes
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.`is`.android.domain.aroundme.Proximity
import com.`is`.android.domain.aroundme.ProximityStopArea
import com.`is`.android.domain.network.location.line.Line

data class StopAreasResponse(@SerializedName("stopAreas") val stopAreas: List<StopAreaResponse>? = null)

/** A stop area [distance] metres from the position asked, with the lines that stop there. */
data class StopAreaResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("distance") val distance: Double? = null,
    @SerializedName("lines") val lines: List<Line>? = null
)

/** Throws on a stop area without id, name, position or distance; its modes are those of its lines that the app knows. */
fun StopAreaResponse.toProximity() = Proximity(
    ProximityStopArea(id!!, name!!, city, LatLng(lat!!, lon!!), lines.orEmpty().mapNotNull { Modes.fromEnumNullable(it.mode) }.distinct(), lines),
    distance!!
)
