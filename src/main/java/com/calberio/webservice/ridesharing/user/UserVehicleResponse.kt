/*
 * A user's vehicle with its seat count in nbSeats; every field defaults to null.
 */
package com.calberio.webservice.ridesharing.user

data class UserVehicleResponse(
    val id: Long? = null,
    val brand: String? = null,
    val make: String? = null,
    val color: String? = null,
    val imageUrl: String? = null,
    val nbSeats: Int? = null,
)
