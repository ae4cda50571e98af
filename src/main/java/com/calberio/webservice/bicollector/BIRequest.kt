/*
 * Serialized by Gson as an object with the fields tag and events.
 */
package com.calberio.webservice.bicollector

import com.calberio.model.bicollector.data.BIContent
import com.google.gson.annotations.SerializedName

data class BIRequest(
    @SerializedName("tag") val tag: String,
    @SerializedName("events") val events: List<BIContent>
)
