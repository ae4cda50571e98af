package com.calberio.repository.authentication.data.vehicle

import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.repository.authentication.data.UserLocalDataSource
import com.calberio.repository.authentication.data.model.toVehicleEntity
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result
import com.calberio.webservice.ridesharing.user.toVehicleRequest
import com.dropbox.android.external.store4.fresh

/**
 * Implementation of the repository with an automatic local update when adding, updating or deleting a vehicle is successful
 */
class DefaultVehicleRepository(
    private val remote: VehicleRemoteDataSource,
    private val local: UserLocalDataSource,
    private val user: UserRepository
) : VehicleRepository {
    /**
     * The server is called first and the local db is written only on success, so a rejected
     * vehicle never reaches it; errors are returned unchanged.
     */
    override suspend fun addVehicle(vehicle: Vehicle) =
        when (val result = remote.addVehicle(vehicle.toVehicleRequest())) {
            is Result.Success -> {
                // Insert vehicle to local db
                local.writeRideSharingVehicle(vehicle.toVehicleEntity())
                // The server answers no id: the user is loaded again, whose vehicles (with their ids) replace the local ones
                runCatching { user.userRideSharing.fresh(Unit) }
                Result.Success(result.data)
            }
            is Result.Error -> result
        }


    /**
     * Uses the same local write as adding, built from the vehicle passed in rather than the
     * server's response.
     */
    override suspend fun updateVehicle(id: Long, vehicle: Vehicle) =
        when (val result = remote.updateVehicle(id, vehicle.toVehicleRequest())) {
            is Result.Success -> {
                // Update vehicle in local db
                local.writeRideSharingVehicle(vehicle.toVehicleEntity())
                Result.Success(result.data)
            }
            is Result.Error -> result
        }


    /**
     * The local row is removed only after the server confirms deletion; a failed call leaves it in
     * place.
     */
    override suspend fun deleteVehicle(id: Long) =
        when (val result = remote.deleteVehicle(id)) {
            is Result.Success -> {
                // Delete vehicle in local db
                local.deleteRideSharingVehicle(id)
                Result.Success(result.data)
            }
            is Result.Error -> result
        }
}
