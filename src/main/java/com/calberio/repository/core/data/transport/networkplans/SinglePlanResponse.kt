/*
 * Gson model of one plan entry; every field is nullable and defaults to null, so a missing key
 * leaves null.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.google.gson.annotations.SerializedName

data class SinglePlanResponse(
    @SerializedName("link") val link: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("timestamp") val timestamp: Long? = null,
    @SerializedName("sizeInMb") val sizeInMb: Double? = null
)
