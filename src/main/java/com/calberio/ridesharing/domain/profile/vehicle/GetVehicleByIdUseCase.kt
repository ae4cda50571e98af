/*
 * Finds one vehicle by id among the vehicles of the ride-sharing user held by UserRepository,
 * reporting a miss as a Result error.
 */
package com.calberio.ridesharing.domain.profile.vehicle

import com.dropbox.android.external.store4.get
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class GetVehicleByIdUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(id: Long): Result<Vehicle> {
        // Store's get suspends until a user is available, and a failure thrown there is not turned
        // into Result.Error here.
        val userRS: UserInfo.RideSharing = repository.userRideSharing.get(Unit)

        // If ids repeat, the first match wins; no match, including an empty list, yields
        // NoDataException.
        val vehicle = userRS.vehicles.firstOrNull { vehicle -> vehicle.id == id }
            ?: return Result.Error(NoDataException())

        return Result.Success(vehicle)
    }
}
