/*
 * Gives Room access to the network_plans table, with rows keyed by their link column. It reads all
 * rows as a live stream or a one-off list, finds a row by link, updates the last-saved time,
 * inserts and deletes.
 */
package com.calberio.repository.core.data.transport.networkplans

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface NetworkPlanDao {
    @Query("SELECT * FROM network_plans")
    fun allStream(): Flow<List<PlanEntity>>

    @Query("SELECT * FROM network_plans")
    fun all(): List<PlanEntity>

    @Query("SELECT * FROM network_plans WHERE link = :url")
    fun get(url: String): PlanEntity?

    @Query("UPDATE network_plans SET lastSavedTimestamp = :lastTimestamp WHERE link = :url")
    fun updateLastSaved(url: String, lastTimestamp: Long)

    /**
     * A row with a conflicting key is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PlanEntity)

    @Delete
    fun delete(entity: PlanEntity)
}
