/*
 * Room database of the BITagEntity and BIContentEntity tables, version 1, reached through biDao.
 */
package com.calberio.repository.bicollector.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [BITagEntity::class, BIContentEntity::class], version = 1, exportSchema = false)
abstract class BIDatabase : RoomDatabase() {
    abstract fun biDao(): BIDao
}
