package com.calberio.model.core.data.journey

import com.calberio.model.core.data.transport.Modes

/** The user's journey-planning preferences; the defaults stand for a user who set none. */
data class TripPlanner(
    val bikeProfile: Profile = Profile.NORMAL,
    val walkProfile: Profile = Profile.NORMAL,
    val excludedModes: List<Modes> = emptyList(),
    val showAccessibility: Boolean = false,
    val wheelchairAccessible: Boolean = false
)
