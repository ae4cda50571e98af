/*
 * Reads a line from the JSON keys id, sName and lName; each may be absent.
 */
package com.calberio.webservice.core.data

import com.google.gson.annotations.SerializedName

data class LineResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("sName") val sName: String? = null,
    @SerializedName("lName") val lName: String? = null
)
