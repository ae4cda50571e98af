/*
 * Deletes the vehicle with the given id through VehicleRepository and passes the repository's
 * Result back untouched.
 */
package com.calberio.ridesharing.domain.profile.vehicle

import com.calberio.repository.authentication.data.vehicle.VehicleRepository
import com.calberio.sdk.result.Result

class DeleteVehicleUseCase(private val vehicleRepository: VehicleRepository) {
    suspend operator fun invoke(id: Long): Result<Unit> = vehicleRepository.deleteVehicle(id)
}
