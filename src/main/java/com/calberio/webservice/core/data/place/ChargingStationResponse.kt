/*
 * Reads charging stations and turns each one into a Place.ChargingStation. Every action of a
 * station carries the station's id, its operator and a Poi built from its name and position.
 * Actions whose type is unknown are dropped in the conversion.
 */
package com.calberio.webservice.core.data.place

import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.webservice.core.data.ActionResponse
import com.calberio.webservice.core.data.toPlaceTypeAction
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class ChargingStationsResponse(
    @SerializedName("chargingStations") val chargingStations: List<ChargingStationResponse>? = null
)

data class ChargingStationResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("actions") val actions: List<ActionResponse>? = null
)

/** Throws on a station without id, position or name. */
fun ChargingStationResponse.toChargingStation(): Place.ChargingStation {
    /**
     * The position is built once and shared by the station and its Poi. A missing lat or lon
     * throws here, before id or name are checked.
     */
    val location = LatLng(lat!!, lon!!)
    return Place.ChargingStation(id!!, location, name!!, operatorId, actions.toPlaceTypeAction(id = id, operatorId = operatorId, poi = Poi(name, location)))
}
