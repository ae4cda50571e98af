package com.`is`.android.domain.accessiblity

/** An elevator of a stop area: its state, when that state should end, and what riders reported of it. */
data class CrowdSourcingElevator(
    val id: String = "",
    val state: String? = null,
    val stateEndPrevision: String? = null,
    val crowdsourcing: Crowdsourcing? = null
) {
    /** How many riders updated the state, and the states they may report now. */
    data class Crowdsourcing(val nbOfUpdates: Int? = null, val actions: List<String>? = null)
}

/** A stop area whose elevators riders report on. */
data class CrowdSourcingElevatorStopArea(val id: String = "", val name: String? = null)
