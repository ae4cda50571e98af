/*
 * Room row for the trip_planner table. Profiles and excluded modes are stored as enum names, which
 * are read back by name.
 */
package com.calberio.repository.core.data.transport.userpreferences.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "trip_planner")
data class TripPlannerEntity(
    @PrimaryKey val database_id: Long = 0L,
    val bike_profile: String,
    val walk_profile: String,
    val excluded_modes: List<String>,
    val show_accessibility: Boolean,
    val wheelchair_accessible: Boolean
)
