/*
 * Mirrors CheckDataItem with only the identifying and descriptive fields, so a request item
 * carries no change flags, deletion marker or new-prefixed values.
 */
package com.calberio.webservice.core.data

sealed class CheckDataRequestItem {

    abstract val id: String
    abstract val type: String

    data class Place(
        override val id: String,
        override val type: String,
        val name: String?,
        val lat: Double?,
        val lon: Double?
    ) : CheckDataRequestItem()

    data class Line(
        override val id: String,
        override val type: String,
        val lName: String?,
        val operatorId: String?
    ) : CheckDataRequestItem()
}
