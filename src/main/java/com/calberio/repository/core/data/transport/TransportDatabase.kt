/*
 * The abstract TransportDatabase exposes the transport tables' DAOs, while the nested Schema
 * subclass carries the @Database annotation listing the five entities at version 5. The Migrations
 * object holds steps from 2 to 3, 3 to 4 and 4 to 5, each a single SQL statement, for whoever
 * builds the database to register. Both classes name StringListConverter for list-typed columns.
 */
package com.calberio.repository.core.data.transport

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calberio.repository.core.data.transport.banners.IgnoredBanner
import com.calberio.repository.core.data.transport.banners.IgnoredBannerDao
import com.calberio.repository.core.data.transport.disruptions.DbDisruption
import com.calberio.repository.core.data.transport.disruptions.DisruptionDao
import com.calberio.repository.core.data.transport.disruptions.IgnoredDisruptionDao
import com.calberio.repository.core.data.transport.disruptions.IgnoredDisruptionNotification
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanDao
import com.calberio.repository.core.data.transport.networkplans.PlanEntity
import com.calberio.repository.core.data.transport.userpreferences.TripPlannerDao
import com.calberio.repository.core.data.transport.userpreferences.model.TripPlannerEntity
import com.calberio.repository.core.util.database.StringListConverter

@TypeConverters(StringListConverter::class)
abstract class TransportDatabase : RoomDatabase() {
    abstract fun ignoredDisruptionsDao(): IgnoredDisruptionDao
    abstract fun disruptionsDao(): DisruptionDao
    abstract fun ignoredBannersDao(): IgnoredBannerDao
    abstract fun tripPlannerDao(): TripPlannerDao
    abstract fun networkPlanDao(): NetworkPlanDao

    /** 3 and 4 each added one table, the trip planner preferences and the network plans; 5 keys the disruptions by network. */
    object Migrations {
        /**
         * IF NOT EXISTS keeps this from failing where the table is already there; its columns must
         * match TripPlannerEntity, or Room's schema check after migrating fails.
         */
        val migrate2To3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `trip_planner` (`database_id` INTEGER NOT NULL, `bike_profile` TEXT NOT NULL, `walk_profile` TEXT NOT NULL, `excluded_modes` TEXT NOT NULL, `show_accessibility` INTEGER NOT NULL, `wheelchair_accessible` INTEGER NOT NULL, PRIMARY KEY(`database_id`))")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // link is the primary key, so a plan link appears at most once; the size, source,
                // category and saved-time columns may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `network_plans` (`label` TEXT NOT NULL, `link` TEXT NOT NULL, `lastModifiedAt` INTEGER, `sizeInMb` REAL, `source` TEXT, `categoryLabel` TEXT, `categoryCode` INTEGER, `lastSavedTimestamp` INTEGER, PRIMARY KEY(`link`))")
            }
        }

        /** Disruptions stored before it belong to no network (0) until a fetch stores them again. */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite requires a default for a NOT NULL column added with ALTER TABLE, so
                // existing rows take 0.
                db.execSQL("ALTER TABLE `disruptions` ADD COLUMN `networkId` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

    /** Room's processor reads the schema here and writes the DAOs; the database is TransportDatabase_Impl. */
    @Database(
        entities = [
            IgnoredDisruptionNotification::class,
            DbDisruption::class,
            IgnoredBanner::class,
            TripPlannerEntity::class,
            PlanEntity::class
        ],
        version = 5,
        exportSchema = false
    )
    @TypeConverters(StringListConverter::class)
    internal abstract class Schema : TransportDatabase()
}
