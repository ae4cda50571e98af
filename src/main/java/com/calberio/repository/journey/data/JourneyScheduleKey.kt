package com.calberio.repository.journey.data

/** The departures of a line from a stop (area or point), optionally towards another stop, from a start date-time. */
data class JourneyScheduleKey(
    val stopAreaId: String? = null,
    val stopPointId: String? = null,
    val toStopAreaId: String? = null,
    val toStopPointId: String? = null,
    val direction: String? = null,
    val lineId: String? = null,
    val destinationDisplay: String? = null,
    val startDateTime: String? = null
)
