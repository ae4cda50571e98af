/*
 * Reads parks and turns each one into a Place.Park. Each action carries the park's id, its
 * operator and a Poi of its name and position.
 */
package com.calberio.webservice.core.data.place

import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.webservice.core.data.ActionResponse
import com.calberio.webservice.core.data.toPlaceTypeAction
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class ParkResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("actions") val actions: List<ActionResponse>? = null
)

/** Throws on a park without id, position or name. */
fun ParkResponse.toPark(): Place.Park {
    /**
     * Shared by the park and its Poi. A missing coordinate throws before id or name are checked.
     */
    val location = LatLng(lat!!, lon!!)
    return Place.Park(id!!, location, name!!, operatorId, actions.toPlaceTypeAction(id = id, operatorId = operatorId, poi = Poi(name, location)))
}
