/*
 * Drives the home screen's trips tab under Robolectric and checks what it shows for three users:
 * one whose trips fill two day tabs, a fresh user with no trips, and no user at all. tab starts
 * home, optionally logs a user in during start-up, opens the trips tab and waits until either day
 * tabs or the empty text appear. trips reads every adapter item by binding its own view holder,
 * and joins each trip's kind and status into one string.
 */
package com.calberio.ridesharing.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calberio.ridesharing.R
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.testing.loginNewUser
import com.calberio.testing.openTab
import com.calberio.testing.screen
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserJourneysTabMenuFragmentTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    /** The bottom bar's trips tab of the user [email] (none: no one), logged in, once its trips are loaded. */
    private fun tab(email: String?): View {
        // A null email skips login, leaving no user signed in when the tab loads.
        val activity = startHome { email?.let { loginNewUser(get<UserRepository>(), it) } }.get()
        activity.openTab(R.id.navigation_trips)
        val view = (activity.screen as UserJourneysTabMenuFragment).requireView()
        // Loading ends in one of two states: at least one day tab, or the visible empty text.
        waitFor { view.tabs.tabCount > 0 || view.empty.visibility == View.VISIBLE }
        return view
    }

    private val View.tabs get() = findViewById<TabLayout>(R.id.trips_tabs)
    private val View.empty get() = findViewById<TextView>(R.id.trips_empty)
    /**
     * Binds a fresh view holder for each adapter position rather than reading laid-out children,
     * so every item counts. The result is "kind status", for example "Driver Confirmed".
     */
    private fun View.trips() = findViewById<RecyclerView>(R.id.trips_list).let { list ->
        val adapter = list.adapter!!
        (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView
                .let { it.findViewById<TextView>(R.id.trip_kind).text.toString() + " " + it.findViewById<TextView>(R.id.trip_status).text }
        }
    }

    @Test
    fun `the tab lists the user's trips of the coming days, one tab per day`() {
        // A fixed e-mail, unlike the unique ones elsewhere; the stubs must hold trips over two
        // days for this user.
        val view = tab("jane.trips@test.invalid")
        assertEquals(2, view.tabs.tabCount)
        assertEquals(View.GONE, view.empty.visibility)
        assertEquals(listOf("Driver Confirmed"), view.trips())

        // Selecting the second day must swap the list's contents to that day's two trips.
        view.tabs.getTabAt(1)!!.select()
        assertEquals(listOf("Passenger Pending", "Driver Canceled"), view.trips())
    }

    @Test
    fun `a user without trips sees the empty state`() {
        // A unique e-mail gives a new user with no trips.
        val view = tab("u${System.nanoTime()}@test.invalid")
        assertEquals(View.VISIBLE, view.empty.visibility)
        assertEquals("No trips planned in the coming days", view.empty.text.toString())
        assertEquals(View.GONE, view.tabs.visibility)
    }

    @Test
    fun `without a logged-in user the tab tells that the trips could not be loaded`() {
        // With no user, the empty text carries the load-failure message and not the no-trips one.
        assertEquals("Your trips could not be loaded", tab(null).empty.text.toString())
    }
}
