/*
 * Reads and writes the dismissed-banner ids; inserting an id already stored replaces its row, so
 * repeated dismissals do not fail.
 */
package com.calberio.repository.core.data.transport.banners

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IgnoredBannerDao {
    @Query("SELECT id FROM ignored_banners")
    suspend fun ids(): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(banner: IgnoredBanner)
}
