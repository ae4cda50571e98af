package com.`is`.android.favorites.repository.local.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Update
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSearch

/** The favourites kept on the device. */
@Database(
    entities = [FavoritePlace::class, FavoriteLine::class, FavoriteSchedule::class, FavoriteSearch::class],
    version = 1,
    exportSchema = false
)
abstract class FavoritesDatabase : RoomDatabase() {
    abstract fun favoritePlaceDao(): FavoritePlaceDao
    abstract fun favoriteLineDao(): FavoriteLineDao
    abstract fun favoriteScheduleDao(): FavoriteScheduleDao
    abstract fun favoriteJourneyDao(): FavoriteJourneyDao
}

@Dao
interface FavoritePlaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: FavoritePlace)

    @Query("SELECT * FROM favorite_place")
    fun fetchAll(): List<FavoritePlace>

    @Update
    fun update(favorite: FavoritePlace)
}

@Dao
interface FavoriteLineDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: FavoriteLine)

    @Query("SELECT * FROM favorite_line")
    fun fetchAll(): List<FavoriteLine>

    @Query("DELETE FROM favorite_line WHERE id = :id")
    fun deleteById(id: String)
}

@Dao
interface FavoriteScheduleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: FavoriteSchedule)

    @Query("SELECT * FROM favorite_schedule")
    fun fetchAll(): List<FavoriteSchedule>

    @Update
    fun update(favorite: FavoriteSchedule)
}

@Dao
interface FavoriteJourneyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: FavoriteSearch)

    @Query("SELECT * FROM favorite_search")
    fun fetchAll(): List<FavoriteSearch>

    @Update
    fun update(favorite: FavoriteSearch)
}
