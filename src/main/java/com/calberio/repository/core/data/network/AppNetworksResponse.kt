/*
 * Gson-mapped wrapper for the list read from the "networks" JSON field.
 */
package com.calberio.repository.core.data.network

import com.google.gson.annotations.SerializedName

data class AppNetworksResponse(
    @SerializedName("networks")
    val networks: List<AppNetworkResponse> = emptyList()
)
