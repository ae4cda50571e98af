/*
 * Holds one line's schedule as parsed by Gson: the line, a type string, its departure times and
 * its directions, with both lists defaulting to empty.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.LineResponse

data class WsSchedulesLineResponse(
    @SerializedName("line")
    val line: LineResponse? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("times")
    val times: List<WsSchedulesTimeResponse>? = emptyList(),
    @SerializedName("directions")
    val directions: List<WsSchedulesDirectionResponse>? = emptyList()
)
