/*
 * Room database with one table per kind of favourite (places, lines, schedules, journey searches)
 * and one DAO per table. Each DAO follows the same pattern: replace-on-conflict inserts, a
 * whole-table delete, an unordered snapshot read, a LiveData list sorted by the order column, and
 * a single-row order update. The place, schedule and search DAOs also read or delete one row by
 * favoriteId. ModesConverter flattens lists of strings into one text column.
 */
package com.`is`.android.favorites.repository.local.db

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import androidx.room.Update
import androidx.lifecycle.LiveData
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
/**
 * Registered at database level, so it converts every List<String> column of any entity, not only
 * FavoriteSearch.modes.
 */
@TypeConverters(ModesConverter::class)
abstract class FavoritesDatabase : RoomDatabase() {
    abstract fun favoritePlaceDao(): FavoritePlaceDao
    abstract fun favoriteLineDao(): FavoriteLineDao
    abstract fun favoriteScheduleDao(): FavoriteScheduleDao
    /**
     * Serves the favorite_search table of FavoriteSearch rows.
     */
    abstract fun favoriteJourneyDao(): FavoriteJourneyDao
}

/**
 * An abstract class rather than an interface, so it can hold the concrete insert wrapper next to
 * the generated queries.
 */
@Dao
abstract class FavoritePlaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPlace(favorite: FavoritePlace)

    /** Stores [favorite], when there is one. */
    fun insert(favorite: FavoritePlace?) {
        // Null is ignored: nothing is written and no error is raised.
        favorite?.let { insertPlace(it) }
    }

    /**
     * There is no ORDER BY, so rows come in no set order; fetchAllLive gives the user's order.
     */
    @Query("SELECT * FROM favorite_place")
    abstract fun fetchAll(): List<FavoritePlace>

    /**
     * Matches the row by favoriteId; with no match, nothing changes.
     */
    @Update
    abstract fun update(favorite: FavoritePlace)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(favorites: List<FavoritePlace>)

    @Query("DELETE FROM favorite_place")
    abstract fun deleteAll()

    /**
     * Emits the sorted list again after every change to the table.
     */
    @Query("SELECT * FROM favorite_place ORDER BY `order`")
    abstract fun fetchAllLive(): LiveData<List<FavoritePlace>>

    @Query("UPDATE favorite_place SET `order` = :order WHERE favoriteId = :id")
    abstract fun updateOrder(id: String, order: Int)

    /**
     * Holds null while no row has this id.
     */
    @Query("SELECT * FROM favorite_place WHERE favoriteId = :id")
    abstract fun fetchByIdLive(id: String): LiveData<FavoritePlace>

    @Query("DELETE FROM favorite_place WHERE favoriteId = :id")
    abstract fun deleteById(id: String)

    /**
     * The count is 0 or 1, as favoriteId is the primary key.
     */
    @Query("SELECT COUNT(*) FROM favorite_place WHERE favoriteId = :id")
    abstract fun exists(id: String): Int

    /**
     * A row counts once if either value matches. A null label never equals anything in SQL, so
     * then only the icon is compared; picto must be the icon as stored.
     */
    @Query("SELECT COUNT(*) FROM favorite_place WHERE label = :label OR picto = :picto")
    abstract fun countPlacesWithSameNameOrIcon(label: String?, picto: String): Int
}

/**
 * Rows are keyed by id but reordered by favoriteId, so a row needs both set for updateOrder to
 * find it.
 */
@Dao
interface FavoriteLineDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: FavoriteLine)

    @Query("SELECT * FROM favorite_line")
    fun fetchAll(): List<FavoriteLine>

    /**
     * Deletes by the primary key id, where the other DAOs delete by favoriteId.
     */
    @Query("DELETE FROM favorite_line WHERE id = :id")
    fun deleteById(id: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(favorites: List<FavoriteLine>)

    @Query("DELETE FROM favorite_line")
    fun deleteAll()

    @Query("SELECT * FROM favorite_line ORDER BY `order`")
    fun fetchAllLive(): LiveData<List<FavoriteLine>>

    @Query("UPDATE favorite_line SET `order` = :order WHERE favoriteId = :id")
    fun updateOrder(id: String, order: Int)

    /**
     * Runs the same statement as updateOrder.
     */
    @Query("UPDATE favorite_line SET `order` = :order WHERE favoriteId = :id")
    fun updateOrderValue(id: String, order: Int)
}

@Dao
interface FavoriteScheduleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: FavoriteSchedule)

    @Query("SELECT * FROM favorite_schedule")
    fun fetchAll(): List<FavoriteSchedule>

    @Update
    fun update(favorite: FavoriteSchedule)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(favorites: List<FavoriteSchedule>)

    @Query("DELETE FROM favorite_schedule")
    fun deleteAll()

    @Query("SELECT * FROM favorite_schedule ORDER BY `order`")
    fun fetchAllLive(): LiveData<List<FavoriteSchedule>>

    @Query("UPDATE favorite_schedule SET `order` = :order WHERE favoriteId = :id")
    fun updateOrder(id: String, order: Int)

    @Query("SELECT * FROM favorite_schedule WHERE favoriteId = :id")
    fun fetchByIdLive(id: String): LiveData<FavoriteSchedule>

    @Query("DELETE FROM favorite_schedule WHERE favoriteId = :id")
    fun deleteById(id: String)

    @Query("UPDATE favorite_schedule SET `order` = :order WHERE favoriteId = :id")
    fun updateOrderValue(id: String, order: Int)
}

@Dao
interface FavoriteJourneyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: FavoriteSearch)

    @Query("SELECT * FROM favorite_search")
    fun fetchAll(): List<FavoriteSearch>

    @Update
    fun update(favorite: FavoriteSearch)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(favorites: List<FavoriteSearch>)

    @Query("DELETE FROM favorite_search")
    fun deleteAll()

    @Query("SELECT * FROM favorite_search ORDER BY `order`")
    fun fetchAllLive(): LiveData<List<FavoriteSearch>>

    @Query("UPDATE favorite_search SET `order` = :order WHERE favoriteId = :id")
    fun updateOrder(id: String, order: Int)

    @Query("SELECT * FROM favorite_search WHERE favoriteId = :id")
    fun fetchByIdLive(id: String): LiveData<FavoriteSearch>

    @Query("DELETE FROM favorite_search WHERE favoriteId = :id")
    fun deleteById(id: String)

    @Query("UPDATE favorite_search SET `order` = :order WHERE favoriteId = :id")
    fun updateOrderValue(id: String, order: Int)

    /**
     * Finds a search by localId, the key derived from its from, to and via places, rather than by
     * its server id.
     */
    @Query("SELECT * FROM favorite_search WHERE localId = :id")
    fun fetchLocalIdLive(id: String): LiveData<FavoriteSearch>
}

/** The modes of a favourite search, kept as one comma-separated column. */
class ModesConverter {
    /**
     * ["BUS","TRAM"] becomes "BUS,TRAM" and an empty list becomes ""; a mode holding a comma would
     * come back as two modes.
     */
    @TypeConverter
    fun toColumn(modes: List<String>): String = modes.joinToString(",")

    /**
     * Dropping empty pieces makes "" read back as an empty list, not [""].
     */
    @TypeConverter
    fun fromColumn(column: String): List<String> = column.split(',').filter { it.isNotEmpty() }
}
