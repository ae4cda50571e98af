package com.calberio.repository.authentication.data

import androidx.room.withTransaction
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.authentication.data.user.UserPreferences
import com.calberio.model.core.data.journey.TripPlanner
import com.calberio.repository.authentication.data.model.UserAndRideSharingEntity
import com.calberio.repository.authentication.data.model.UserEntity
import com.calberio.repository.authentication.data.model.RideSharingVehicleEntity
import com.calberio.repository.authentication.extension.toUserModel
import com.calberio.repository.authentication.extension.toUserRideSharingModel
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.data.transport.userpreferences.model.toTripPlannerModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class UserLocalDataSource(private val database: AuthenticationDatabase, private val transportDatabase: TransportDatabase) {

    /**
     * The DAO is fetched from the database on every access rather than kept.
     */
    private val userDao: UserDao
        get() = database.userDao()


    /**
     * The table holds one user: a write takes over the stored row's key.
     */
    suspend fun write(user: UserEntity) = database.withTransaction {
        userDao.write(user.copy(databaseId = userDao.readId() ?: 0))
    }

    /**
     * Writes the user, then the ride sharing row, then its vehicles, in one transaction, each row
     * pointing at the one written before it. Replacing the ride sharing row drops its old vehicles.
     * rideSharingAndVehicleEntity and its vehicleEntity must be non-null, or a NullPointerException
     * is thrown and nothing is written.
     */
    suspend fun writeWithRideSharing(userAndRideSharingEntity: UserAndRideSharingEntity) = database.withTransaction {
        write(userAndRideSharingEntity.userEntity)
        userDao.writeWithRideSharing(userAndRideSharingEntity.rideSharingAndVehicleEntity?.rideSharingEntity!!
            .copy(database_id = userDao.readRideSharingId() ?: 0, user_owner_id = userDao.readId()!!))
        val ownerId = userDao.readRideSharingId()!!
        userDao.writeWithRideSharingVehicles(userAndRideSharingEntity.rideSharingAndVehicleEntity.vehicleEntity!!
            .map { it.copy(rideSharing_owner_databaseId = ownerId) })
    }

    /**
     * The vehicle goes under the stored ride sharing row; without one, nothing is written.
     */
    suspend fun writeRideSharingVehicle(rideSharingVehicleEntity: RideSharingVehicleEntity) = database.withTransaction {
        userDao.readRideSharingId()?.let {
            userDao.writeRideSharingVehicle(rideSharingVehicleEntity.copy(rideSharing_owner_databaseId = it))
        }
    }

    fun readDefault(): Flow<UserInfo.Default?> {
        val readAllFlow = userDao.read()
        val preferencesFlow = transportDatabase.tripPlannerDao().read()
        // Emits again whenever the user row or the trip planner preferences change, but only after
        // both flows have emitted once. A null user yields null. Missing preferences fall back to
        // a default TripPlanner.
        return readAllFlow.combine(preferencesFlow, { user, preferences ->
            user?.let {
                val tripPlanner = preferences?.toTripPlannerModel() ?: TripPlanner()
                user.toUserModel(UserPreferences(tripPlanner))
            }
        })
    }

    fun readRideSharing() : Flow<UserInfo.RideSharing?>{
        val readWithRideSharing = userDao.readWithRideSharing()
            //if there is no ride sharing data, emit null instead of the UserAndRideSharingEntity
            .map { entity -> if (entity?.rideSharingAndVehicleEntity == null) null else entity }
        val preferencesFlow = transportDatabase.tripPlannerDao().read()
        // Same merge as readDefault, so a user without ride sharing data yields null.
        return readWithRideSharing.combine(preferencesFlow, { user, preferences ->
            user?.let {
                val tripPlanner = preferences?.toTripPlannerModel() ?: TripPlanner()
                user.toUserRideSharingModel(UserPreferences(tripPlanner))
            }
        })
    }

    suspend fun delete() {
        userDao.delete()
    }

    suspend fun deleteRideSharing() {
        userDao.deleteRideSharing()
    }

    suspend fun deleteRideSharingVehicle() {
        userDao.deleteRideSharingVehicle()
    }

    suspend fun deleteRideSharingVehicle(id: Long) {
        userDao.deleteRideSharingVehicle(id)
    }

    suspend fun updateImage(imageUrl: String?) {
        userDao.updateImage(imageUrl)
    }

    suspend fun updateCommunityId(id : String) {
        userDao.updateCommunityId(id)
    }

}
