/*
 * Observes the trip_planner table as a Flow of at most one row; it emits null while the table is
 * empty.
 */
package com.calberio.repository.core.data.transport.userpreferences

import androidx.room.Dao
import androidx.room.Query
import com.calberio.repository.core.data.transport.userpreferences.model.TripPlannerEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TripPlannerDao {
    @Query("SELECT * FROM trip_planner LIMIT 1")
    fun read(): Flow<TripPlannerEntity?>
}
