/*
 * Reads and writes the locally stored user together with its ride sharing row and vehicles. The
 * reads return Flows, which Room re-emits whenever the queried tables change. The writes and
 * deletes are suspend calls. Upserting the user keeps the child rows in place, whereas delete
 * clears the user table.
 */
package com.calberio.repository.authentication.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.calberio.repository.authentication.data.model.RideSharingEntity
import com.calberio.repository.authentication.data.model.RideSharingVehicleEntity
import com.calberio.repository.authentication.data.model.UserAndRideSharingEntity
import com.calberio.repository.authentication.data.model.UserEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    /**
     * Transaction makes the user and its related rows load as one consistent read. With no LIMIT,
     * the nullable single result is the first row, or null when the table is empty.
     */
    @Query("Select * From user")
    @Transaction
    fun readWithRideSharing(): Flow<UserAndRideSharingEntity?>

    @Query("Select * From user")
    fun read(): Flow<UserEntity?>

    /**
     * An upsert updates a row with the same primary key in place, so its ride sharing rows stay.
     */
    @Upsert
    @Transaction
    suspend fun write(user: UserEntity)

    /**
     * Returns null when no user row exists.
     */
    @Query("SELECT databaseId FROM user LIMIT 1")
    suspend fun readId(): Long?

    @Query("SELECT database_id FROM rideSharing LIMIT 1")
    suspend fun readRideSharingId(): Long?

    @Query("DELETE From user")
    suspend fun delete()

    /**
     * No WHERE clause, so every ride sharing row gets this community id.
     */
    @Query("UPDATE rideSharing SET community_id=:id")
    suspend fun updateCommunityId(id: String?)

    /**
     * REPLACE removes any row whose key conflicts and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun writeWithRideSharing(rideSharingEntity: RideSharingEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun writeWithRideSharingVehicles(vehicleEntity: List<RideSharingVehicleEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun writeRideSharingVehicle(rideSharingVehicleEntity: RideSharingVehicleEntity)

    @Query("DELETE FROM rideSharing")
    @Transaction
    suspend fun deleteRideSharing()

    @Query("DELETE FROM rideSharingVehicle")
    @Transaction
    suspend fun deleteRideSharingVehicle()

    /**
     * This overload removes only the vehicle whose id matches, whereas the version without an
     * argument empties the table.
     */
    @Query("DELETE FROM rideSharingVehicle WHERE id=:id")
    @Transaction
    suspend fun deleteRideSharingVehicle(id: Long)

    /**
     * With no WHERE clause, every user row gets the new image URL, and a null argument clears it.
     */
    @Query("UPDATE user SET imageUrl=:image")
    suspend fun updateImage(image: String?)
}
