package com.calberio.model.core.data.journey

/** A journey found by a search; totalTime is in seconds. */
data class Journey(val id: String, val totalTime: Int?, val modes: List<String>)

/** The journeys of one search result group. */
data class JourneyGroup(val journeysId: String?, val journeys: List<Journey>)
