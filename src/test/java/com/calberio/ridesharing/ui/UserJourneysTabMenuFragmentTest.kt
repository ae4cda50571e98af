package com.calberio.ridesharing.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.ridesharing.R
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserJourneysTabMenuFragmentTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    /** The trips tab of the user logged in with [tokens] (none: no one), once its trips are loaded. */
    private fun tab(tokens: JSONObject?): View {
        useStubs()
        tokens?.let { runBlocking { get<TokenRepository>().setUserToken(UserToken(it.getString("access_token"), it.getString("refresh_token"), 60, "user", "Bearer")) } }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserJourneysTabMenuFragment()).commitNow()
        val view = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.tabs.tabCount > 0 || view.empty.visibility == View.VISIBLE) return view
            Thread.sleep(50)
        }
        error("the trips were not shown")
    }

    private val View.tabs get() = findViewById<TabLayout>(R.id.trips_tabs)
    private val View.empty get() = findViewById<TextView>(R.id.trips_empty)
    private fun View.trips() = findViewById<RecyclerView>(R.id.trips_list).let { list ->
        val adapter = list.adapter!!
        (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView
                .let { it.findViewById<TextView>(R.id.trip_kind).text.toString() + " " + it.findViewById<TextView>(R.id.trip_status).text }
        }
    }

    @Test
    fun `the tab lists the user's trips of the coming days, one tab per day`() {
        val tokens = Stubs.call("user/users", """{"email":"jane.trips@test.invalid","firstname":"Jane","lastname":"Doe","password":"pw"}""")
        val view = tab(tokens)
        assertEquals(2, view.tabs.tabCount)
        assertEquals(View.GONE, view.empty.visibility)
        assertEquals(listOf("Driver Confirmed"), view.trips())

        view.tabs.getTabAt(1)!!.select()
        assertEquals(listOf("Passenger Pending", "Driver Canceled"), view.trips())
    }

    @Test
    fun `a user without trips sees the empty state`() {
        val view = tab(Stubs.register())
        assertEquals(View.VISIBLE, view.empty.visibility)
        assertEquals("No trips planned in the coming days", view.empty.text.toString())
        assertEquals(View.GONE, view.tabs.visibility)
    }

    @Test
    fun `without a logged-in user the tab tells that the trips could not be loaded`() {
        assertEquals("Your trips could not be loaded", tab(null).empty.text.toString())
    }
}
