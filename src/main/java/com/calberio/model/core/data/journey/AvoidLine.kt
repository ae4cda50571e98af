package com.calberio.model.core.data.journey

/** A line the user asked journeys to avoid. */
data class AvoidLine(val id: String, val name: String?, val operatorId: String?)

/** A stop the user asked journeys to avoid. */
data class AvoidStop(val id: String, val name: String?)
