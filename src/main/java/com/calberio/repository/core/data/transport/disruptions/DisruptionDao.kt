/*
 * Room access to cached disruptions, one list per network id: all is a Flow that emits again when
 * the table changes, and replaceAll swaps one network's whole list.
 */
package com.calberio.repository.core.data.transport.disruptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface DisruptionDao {
    @Query("SELECT * FROM disruptions WHERE networkId = :networkId")
    fun all(networkId: Int): Flow<List<DbDisruption>>

    @Query("DELETE FROM disruptions WHERE networkId = :networkId")
    suspend fun deleteAll(networkId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(disruptions: List<DbDisruption>)

    /**
     * Because the delete and the insert share one transaction, readers of all never see the
     * network's list empty between the two steps.
     */
    @Transaction
    suspend fun replaceAll(networkId: Int, disruptions: List<DbDisruption>) {
        deleteAll(networkId)
        insertAll(disruptions)
    }
}
