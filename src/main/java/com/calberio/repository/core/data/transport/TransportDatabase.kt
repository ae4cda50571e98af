package com.calberio.repository.core.data.transport

import androidx.room.RoomDatabase
import com.calberio.repository.core.data.transport.userpreferences.TripPlannerDao

abstract class TransportDatabase : RoomDatabase() {
    abstract fun tripPlannerDao(): TripPlannerDao
}
