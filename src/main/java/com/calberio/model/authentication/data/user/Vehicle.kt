package com.calberio.model.authentication.data.user

/** A ride-sharing vehicle of the user. */
data class Vehicle(
    val id: Long,
    val nbSeats: Int?,
    val make: String?,
    val color: String?,
    val brand: String?,
    val imageUrl: String?,
)
