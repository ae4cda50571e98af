package com.calberio.model.core.data.action

import com.calberio.model.core.data.place.Poi

/** An action offered on a place (book, open the operator's app...), with the place it acts on. */
data class Action(
    val type: Type,
    val title: String?,
    val url: String?,
    val id: String?,
    val operatorId: String?,
    val vehicleId: String?,
    val poi: Poi?
) {
    enum class Type { PRIMARY, SECONDARY, TERTIARY }
}
