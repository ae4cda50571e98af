/*
 * Checks, against stub data, that a new user logged in through the Koin-provided object shows
 * exactly two booking items on the home. Each item is turned into one text line from its id,
 * status, vehicle and brand, and the lines are compared in order.
 */
package com.`is`.android.views.home.bottomsheet

import com.calberio.testing.homeCards
import com.calberio.testing.homeItems
import com.calberio.testing.loginNewUser
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.`is`.android.views.home.bottomsheet.adapter.BookingItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeBookingsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a logged-in user's ongoing and coming bookings show on the home, in their cards, past and cancelled ones not`() {
        // The login runs in the block startHome gets, so the user is logged in when the home
        // starts.
        val list = startHome { loginNewUser(KoinContextHandler.get().get(), "bea.booking@test.invalid") }.get().homeCards
        // A function rather than a value, so each call reads the list's current items; a booking
        // reads as, for example, "BK1 ONGOING Car AB-123-CD AutoPartage Lumen".
        val bookings = { list.homeItems.filterIsInstance<BookingItem>().map { "${it.id} ${it.status} ${it.vehicle} ${it.brand.name}" } }
        // Exactly two booking items must appear. The expected list holds an ONGOING and a
        // CONFIRMED booking, so any other booking item would fail the check below.
        waitFor { bookings().size == 2 }
        assertEquals(listOf("BK1 ONGOING Car AB-123-CD AutoPartage Lumen", "BK2 CONFIRMED Scooter 42 Trotti Lumen"), bookings())
    }
}
