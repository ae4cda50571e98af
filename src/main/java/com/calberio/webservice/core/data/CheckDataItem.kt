/*
 * Keeps the two forms a checked entry can take, a place or a line, under one sealed parent so a
 * when over them can be exhaustive. Place pairs its current fields with nullable new-prefixed
 * counterparts, and both forms inherit id and type.
 */
package com.calberio.webservice.core.data

sealed class CheckDataItem {

    abstract val id: String
    abstract val type: String      // name of a CheckDataType constant ("LINE", "EXTERNALLOCATION", ...)

    data class Place(
        override val id: String,
        override val type: String,
        val name: String?,
        val lat: Double?,
        val lon: Double?,
        val extid: String?,
        val hasChanged: Boolean,
        val isDeprecated: Boolean?,
        val newtype: String?,
        val newid: String?,
        val newextid: String?,
        val newlat: Double?,
        val newlon: Double?,
        val newname: String?
    ) : CheckDataItem()

    data class Line(
        override val id: String,
        override val type: String,
        val lName: String?,
        val toDelete: Boolean?,
        val operatorId: String?
    ) : CheckDataItem()
}
