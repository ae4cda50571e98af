package com.calberio.ridesharing.ui.profile.edit

import android.os.Looper
import android.view.View
import com.calberio.ridesharing.R
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.testing.Stubs
import com.calberio.testing.initWorkManager
import com.calberio.testing.loginNewUser
import com.calberio.testing.useStubs
import com.calberio.testing.waitFor
import com.dropbox.android.external.store4.fresh
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.`is`.android.views.MainActivity
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserVehicleUpdateFragmentTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(com.`is`.android.R.id.container)!!

    private fun MainActivity.field(id: Int) = findViewById<TextInputLayout>(id).editText!!

    private fun vehicles(email: String) = Stubs.call("stub/state").getJSONArray("users").let { users ->
        (0 until users.length()).map { users.getJSONObject(it) }.single { it.getString("email") == email }.getJSONArray("vehicles")
            .let { v -> (0 until v.length()).map { v.getJSONObject(it) } }
    }

    @Test
    fun `a logged-in user adds a vehicle, edits it and deletes it`() {
        useStubs()
        initWorkManager()
        val repository = get<UserRepository>()
        val email = loginNewUser(repository)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = activity.shown() as NavigationFragment

        tab.findNavController().navigate(UserVehicleUpdateFragment::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_delete_vehicle).visibility)
        activity.field(R.id.textinputlayout_vehicle_brand).setText("Renova")
        activity.field(R.id.textinputlayout_vehicle_make).setText("Cito")
        activity.field(R.id.textinputlayout_vehicle_seats).setText("3")
        activity.findViewById<ChipGroup>(R.id.chipGroup).getChildAt(3).performClick()
        activity.findViewById<View>(R.id.button_save_vehicle).performClick()
        waitFor { activity.shown() !is UserVehicleUpdateFragment }
        val added = vehicles(email).single()
        assertEquals(listOf("Renova", "Cito", 3, "#D32F2F"), listOf("brand", "make", "nbSeats", "color").map(added::get))

        // the add stored the vehicle locally without the server's id; the next load of the user (at the app's start) brings it
        runBlocking(Dispatchers.IO) { repository.userRideSharing.fresh(Unit) }
        tab.findNavController().navigate(UserVehicleUpdateFragment.newInstance(added.getLong("id")))
        waitFor { activity.field(R.id.textinputlayout_vehicle_brand).text.toString() == "Renova" }
        assertTrue((activity.findViewById<ChipGroup>(R.id.chipGroup).getChildAt(3) as Chip).isChecked)
        activity.field(R.id.textinputlayout_vehicle_make).setText("Cargo")
        activity.findViewById<View>(R.id.button_save_vehicle).performClick()
        waitFor { activity.shown() !is UserVehicleUpdateFragment }
        assertEquals("Cargo", vehicles(email).single().getString("make"))

        tab.findNavController().navigate(UserVehicleUpdateFragment.newInstance(added.getLong("id")))
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.button_delete_vehicle).performClick()
        waitFor { activity.shown() !is UserVehicleUpdateFragment }
        assertEquals(emptyList<JSONObject>(), vehicles(email))
    }
}
