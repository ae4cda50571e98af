/*
 * Gson-mapped network plans response: an optional category code and name, plus plan entries that
 * default to an empty list.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.google.gson.annotations.SerializedName

data class NetworkPlanResponse(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("maps") val maps: List<SinglePlanResponse> = emptyList()
)
