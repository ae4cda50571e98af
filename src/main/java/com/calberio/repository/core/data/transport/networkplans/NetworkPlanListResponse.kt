/*
 * Gson model of a plan list reply; every field has a default, so any field missing from the JSON
 * keeps it.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.google.gson.annotations.SerializedName

data class NetworkPlanListResponse(
    @SerializedName("key") val key: String? = null,
    @SerializedName("items") val items: List<NetworkPlanResponse> = emptyList()
)
