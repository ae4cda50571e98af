/*
 * A vehicle keyed by a required mobilePosId; every other field may be null.
 */
package com.calberio.webservice.ridesharing.user

data class UserVehicleRequest(
    val mobilePosId: Long,
    val brand: String?,
    val color: String?,
    val make: String?,
    val numberOfSeats: Int?,
)
