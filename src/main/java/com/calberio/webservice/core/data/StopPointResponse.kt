/*
 * Reads stop points with their actions. toStopPoint binds every action to the stop's id with no
 * operator, and a stop without actions gets an empty list.
 */
package com.calberio.webservice.core.data

import com.calberio.model.core.data.place.Place
import com.google.gson.annotations.SerializedName

data class StopPointsResponse(@SerializedName("stopPoints") val stopPoints: List<StopPointResponse>? = null)

data class StopPointResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("actions") val actions: List<ActionResponse>? = null
)

/** Throws on a stop point without id. */
fun StopPointResponse.toStopPoint() = Place.StopPoint(id!!, name, actions.toPlaceTypeAction(id = id, operatorId = null))
