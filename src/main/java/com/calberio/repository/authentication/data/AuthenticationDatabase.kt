/*
 * Room database over the user, ride-sharing and ride-sharing vehicle tables, at schema version 1
 * with no exported schema file; its only accessor is userDao.
 */
package com.calberio.repository.authentication.data

import androidx.room.Database
import androidx.room.RoomDatabase
import com.calberio.repository.authentication.data.model.RideSharingEntity
import com.calberio.repository.authentication.data.model.RideSharingVehicleEntity
import com.calberio.repository.authentication.data.model.UserEntity

@Database(
    entities = [UserEntity::class, RideSharingEntity::class, RideSharingVehicleEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AuthenticationDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
}
