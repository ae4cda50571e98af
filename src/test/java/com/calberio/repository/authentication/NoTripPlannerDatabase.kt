package com.calberio.repository.authentication

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.data.transport.userpreferences.TripPlannerDao
import kotlinx.coroutines.flow.flowOf

/** A transport database holding no trip planner: the user sources read only that from it. */
class NoTripPlannerDatabase : TransportDatabase() {
    override fun tripPlannerDao() = object : TripPlannerDao {
        override fun read() = flowOf(null)
    }
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper = throw UnsupportedOperationException()
    override fun createInvalidationTracker() = InvalidationTracker(this)
    override fun clearAllTables() = Unit
}
