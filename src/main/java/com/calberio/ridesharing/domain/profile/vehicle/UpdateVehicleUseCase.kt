/*
 * Replaces the vehicle with the given id with the supplied data via VehicleRepository; the Result
 * comes straight from the repository.
 */
package com.calberio.ridesharing.domain.profile.vehicle

import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.repository.authentication.data.vehicle.VehicleRepository
import com.calberio.sdk.result.Result

class UpdateVehicleUseCase(private val vehicleRepository: VehicleRepository) {
    suspend operator fun invoke(id: Long, vehicle: Vehicle): Result<Unit> = vehicleRepository.updateVehicle(id, vehicle)
}
