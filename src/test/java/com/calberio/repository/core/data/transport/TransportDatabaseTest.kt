/*
 * Creates a version 2 transport database file with raw SQLite, then opens it with Room using the
 * migrations up to version 5. The checks show that the migrated schema accepts new rows and that
 * the version 2 rows survive.
 */
package com.calberio.repository.core.data.transport

import android.content.Context
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.calberio.repository.core.data.transport.networkplans.PlanEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransportDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a version 2 database is migrated to the version 5 schema and keeps its rows`() {
        // Uses the same file name that Room opens below, so Room finds this version 2 file and
        // migrates it.
        val v2 = SupportSQLiteOpenHelper.Configuration.builder(context).name("transport")
            .callback(object : SupportSQLiteOpenHelper.Callback(2) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `ignored_disruption` (`id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `disruptions`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `disruptions` (`level` TEXT NOT NULL, `category` TEXT NOT NULL, `criticity` TEXT NOT NULL, `id` TEXT NOT NULL, `operatorId` TEXT NOT NULL, `title` TEXT NOT NULL, `issueDate` TEXT NOT NULL, `messages` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `ignored_banners` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
                    // One row whose survival is checked after the migrations.
                    db.execSQL("INSERT INTO ignored_banners VALUES ('banner-1')")
                }

                // The file is new, so only onCreate runs and this is never reached.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
        // Opening the database writes the tables and version 2 into the file. Closing it releases
        // the file before Room opens it.
        FrameworkSQLiteOpenHelperFactory().create(v2).writableDatabase.close()

        // Room checks the migrated tables against the schema of TransportDatabase_Impl on open.
        val db = Room.databaseBuilder(context, TransportDatabase::class.java, "transport")
            .addMigrations(TransportDatabase.Migrations.migrate2To3)
            .addMigrations(TransportDatabase.Migrations.MIGRATION_3_4)
            .addMigrations(TransportDatabase.Migrations.MIGRATION_4_5)
            .allowMainThreadQueries()
            .build()
        // The version 2 file has no network plan table, so this insert only works if a migration
        // created one.
        db.networkPlanDao().insert(PlanEntity(label = "Metro", link = "http://host/metro.pdf"))

        assertEquals(listOf("http://host/metro.pdf"), db.networkPlanDao().all().map { it.link })
        db.query("SELECT id FROM ignored_banners", null).use {
            it.moveToFirst()
            assertEquals("banner-1", it.getString(0))
        }
        db.close()
    }
}
