/*
 * Converts a stored trip planner row into the TripPlanner model by parsing each stored name with
 * valueOf. valueOf throws IllegalArgumentException if a name no longer matches an enum constant.
 */
package com.calberio.repository.core.data.transport.userpreferences.model

import com.calberio.model.core.data.journey.Profile
import com.calberio.model.core.data.journey.TripPlanner
import com.calberio.model.core.data.transport.Modes

fun TripPlannerEntity.toTripPlannerModel() = TripPlanner(
    bikeProfile = Profile.valueOf(this.bike_profile),
    walkProfile = Profile.valueOf(this.walk_profile),
    excludedModes = this.excluded_modes.map { Modes.valueOf(it) },
    showAccessibility = this.show_accessibility,
    wheelchairAccessible = this.wheelchair_accessible
)
