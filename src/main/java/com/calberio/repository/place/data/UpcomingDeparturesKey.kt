package com.calberio.repository.place.data

/** The departures of a line at a stop point, or at every stop point of a stop area. */
data class UpcomingDeparturesKey(val lineId: String, val stopPointId: String, val type: Type) {
    enum class Type { StopArea, StopPoint }
}
