/*
 * Bundles request places and lines; each mutable list defaults to empty.
 */
package com.calberio.webservice.core.data

data class CheckDataRequest(
    var places: List<CheckDataRequestItem.Place> = emptyList(),
    var lines: List<CheckDataRequestItem.Line> = emptyList()
)
