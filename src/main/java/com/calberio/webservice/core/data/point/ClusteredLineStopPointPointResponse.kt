/*
 * Reads one point with an optional lat, lon and mode string.
 */
package com.calberio.webservice.core.data.point

import com.google.gson.annotations.SerializedName

data class ClusteredLineStopPointPointResponse(
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("mode") val mode: String? = null
)
