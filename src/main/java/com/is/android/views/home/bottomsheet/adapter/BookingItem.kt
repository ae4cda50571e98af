package com.`is`.android.views.home.bottomsheet.adapter

import android.content.Context
import com.calberio.core.feature.home.HomeItem
import com.`is`.android.domain.usecases.Booking
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import com.calberio.model.core.data.network.AppNetwork

data class BookingItem(
        val brand: AppNetwork.Operator,
        val startDate: String,
        val endDate: String,
        val id: String,
        val vehicle: String,
        val status: Status,
        val mode: Int,
        override val cardOptions: CardOptions? = null
) : HomeItem(), Card {
    enum class Status {
        CONFIRMED, ONGOING, CANCELED, PAST, UNKNOWN
    }

    companion object {
        /** The card of a booking; a status the app does not know is UNKNOWN. */
        fun fromBooking(booking: Booking, context: Context) = BookingItem(
            booking.brand, booking.startDate, booking.endDate, booking.id, booking.vehicle,
            Status.values().firstOrNull { it.name == booking.status } ?: Status.UNKNOWN, booking.mode
        )
    }

    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is BookingItem && id == newItem.id
    /**
     * Content equality compares every field, so a booking whose status, dates or vehicle change under
     * the same id counts as changed.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is BookingItem && this == newItem
}
