package com.calberio.webservice.core.data

/** The kinds of stored items that CheckData verifies. */
enum class CheckDataType { LINE, EXTERNALLOCATION, ADDRESS, STOPAREA }

/** One checked item as the server returns it: a line, or a place that may have changed. */
data class DataResponse(
    val id: String,
    val type: String,
    val lName: String? = null,
    val toDelete: Boolean? = null,
    val operatorId: String? = null,
    val name: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val extid: String? = null,
    val hasChanged: Boolean = false,
    val isDeprecated: Boolean? = null,
    val newtype: String? = null,
    val newid: String? = null,
    val newextid: String? = null,
    val newlat: Double? = null,
    val newlon: Double? = null,
    val newname: String? = null
)
