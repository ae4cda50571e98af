package com.calberio.repository.core.data.transport.disruptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface DisruptionDao {
    @Query("SELECT * FROM disruptions")
    fun all(): Flow<List<DbDisruption>>

    @Query("DELETE FROM disruptions")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(disruptions: List<DbDisruption>)

    @Transaction
    suspend fun replaceAll(disruptions: List<DbDisruption>) {
        deleteAll()
        insertAll(disruptions)
    }
}
