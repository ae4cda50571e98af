package com.calberio.repository.authentication.data.vehicle

import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.sdk.result.Result

/** The user's ride-sharing vehicles, changed on the server and then in the local store. */
interface VehicleRepository {
    suspend fun addVehicle(vehicle: Vehicle): Result<Unit>
    suspend fun updateVehicle(id: Long, vehicle: Vehicle): Result<Unit>
    suspend fun deleteVehicle(id: Long): Result<Unit>
}
