package com.calberio.repository.journey.data.model

/** A journey to open in the road map: its group as JSON, its index in that group's journeys, and the search mode. */
data class RoadmapJourneyItem(val json: String, val index: Int, val journeyType: String)
