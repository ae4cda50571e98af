/*
 * Builds a vehicle request body from a user Vehicle, sending its id as mobilePosId.
 */
package com.calberio.webservice.ridesharing.user

import com.calberio.model.authentication.data.user.Vehicle

fun Vehicle.toVehicleRequest() = UserVehicleRequest(
    mobilePosId = id,
    brand = brand,
    color = color,
    make = make,
    numberOfSeats = nbSeats
)
