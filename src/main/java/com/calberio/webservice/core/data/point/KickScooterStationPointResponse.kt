/*
 * Reads a station point with an optional id, position and operator id. Nothing here converts it.
 */
package com.calberio.webservice.core.data.point

import com.google.gson.annotations.SerializedName

data class KickScooterStationPointResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("operatorId") val operatorId: String? = null
)
