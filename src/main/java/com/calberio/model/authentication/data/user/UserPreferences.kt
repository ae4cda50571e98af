/*
 * Holds the user's preferences, which consist of a single TripPlanner value.
 */
package com.calberio.model.authentication.data.user

import com.calberio.model.core.data.journey.TripPlanner

data class UserPreferences(
    val tripPlanner : TripPlanner
)
