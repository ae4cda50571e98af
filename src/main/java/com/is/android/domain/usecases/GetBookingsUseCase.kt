package com.`is`.android.domain.usecases

import com.calberio.model.core.data.network.AppNetwork

/** The user's bookings of shared vehicles: none in this build, whose servers take no bookings; a booking module overrides it. */
open class GetBookingsUseCase {
    open suspend fun execute(): List<Booking> = emptyList()
}

/** A booking of an operator's vehicle; [status] as the operator names it (CONFIRMED, ONGOING, …). */
data class Booking(val id: String, val brand: AppNetwork.Operator, val startDate: String, val endDate: String, val vehicle: String, val status: String, val mode: Int)
