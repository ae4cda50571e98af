/*
 * Describes one transport line by operator, identifiers, names, mode, sub-network, colors and
 * codes.
 */
package com.calberio.model.core.data.transport

/**
 * Disruptions defaults to null when it is omitted.
 */
data class Line(
    val operatorId: String,
    val id: String,
    val sName: String,
    val lName: String?,
    val imageTimestamp: String?,
    val imageName: String?,
    val mode: Modes,
    val subNetwork: SubNetwork,
    val color: String,
    val textColor: String?,
    val scheduleSearchModes: List<String>,
    val favoriteModes: List<String>,
    val codes: List<Code>,
    val disruptions: Disruption? = null,
)
