/*
 * Adds a vehicle by handing it straight to VehicleRepository and returning the repository's Result
 * unchanged, so any error handling happens there.
 */
package com.calberio.ridesharing.domain.profile.vehicle

import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.repository.authentication.data.vehicle.VehicleRepository
import com.calberio.sdk.result.Result

class AddVehicleUseCase(private val vehicleRepository: VehicleRepository) {
    suspend operator fun invoke(vehicle: Vehicle): Result<Unit> = vehicleRepository.addVehicle(vehicle)
}
