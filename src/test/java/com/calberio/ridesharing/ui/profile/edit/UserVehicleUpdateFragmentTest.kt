/*
 * Adds, edits and deletes a vehicle from the car-pooling profile through the UI, checking the stub
 * server's stored vehicles after each step. vehicles reads the user's stored vehicles from the
 * stubs' state endpoint, and rows reads the profile's vehicle list. profile waits to be back on
 * the profile with a given number of vehicle rows, so each save or delete is awaited before the
 * server is checked.
 */
package com.calberio.ridesharing.ui.profile.edit

import android.view.View
import android.widget.LinearLayout
import com.calberio.authentication.ui.AppScreen
import com.calberio.ridesharing.R
import com.calberio.ridesharing.ui.profile.display.RideSharingUserProfileTabFragment
import com.calberio.testing.Stubs
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserVehicleUpdateFragmentTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * single throws unless exactly one stored user has this e-mail. The result is the user's
     * vehicles as a list of objects.
     */
    private fun vehicles(email: String) = Stubs.call("stub/state").getJSONArray("users").let { users ->
        (0 until users.length()).map { users.getJSONObject(it) }.single { it.getString("email") == email }.getJSONArray("vehicles")
            .let { v -> (0 until v.length()).map { v.getJSONObject(it) } }
    }

    private fun AppScreen.rows() = screen!!.requireView().findViewById<LinearLayout>(R.id.vehiclesLinearLayout)

    /** Back on the profile from the vehicle's screen, once its vehicles show [count] rows. */
    private fun AppScreen.profile(count: Int) = apply {
        waitFor<RideSharingUserProfileTabFragment>()
        idleUntil { rows().childCount == count }
    }

    @Test
    fun `from the profile a user adds a vehicle, then edits and deletes it at once`() {
        val email = Stubs.register().getString("email")
        val app = AppScreen().logIn(email).tap("Car pooling").profile(0)

        app.tapId(R.id.addVehiclesButton).waitFor<UserVehicleUpdateFragment>()
        // A new vehicle has nothing to delete, so the delete button is hidden.
        assertEquals(View.GONE, app.screen!!.requireView().findViewById<View>(R.id.button_delete_vehicle).visibility)
        app.type("Brand", "Renova").type("Model", "Cito").type("Seats", "3")
        // The fourth colour chip, stored on the server as #D32F2F.
        app.screen!!.requireView().findViewById<ChipGroup>(R.id.chipGroup).getChildAt(3).performClick()
        app.tapId(R.id.button_save_vehicle).profile(1)
        val added = vehicles(email).single()
        // JSONObject.get keeps the type, so the seat count compares as the Int 3.
        assertEquals(listOf("Renova", "Cito", 3, "#D32F2F"), listOf("brand", "make", "nbSeats", "color").map(added::get))

        // the row just added opens the vehicle under the server's id
        app.rows().getChildAt(0).performClick()
        app.waitFor<UserVehicleUpdateFragment>()
        app.idleUntil { app.field("Brand").text.toString() == "Renova" }
        // Reopening restores the chosen colour's chip as checked.
        assertTrue((app.screen!!.requireView().findViewById<ChipGroup>(R.id.chipGroup).getChildAt(3) as Chip).isChecked)
        app.type("Model", "Cargo").tapId(R.id.button_save_vehicle).profile(1)
        assertEquals("Cargo", vehicles(email).single().getString("make"))

        app.rows().getChildAt(0).performClick()
        app.waitFor<UserVehicleUpdateFragment>()
        // Delete shows on an existing vehicle. After it, the row and the server's vehicle are both
        // gone.
        app.tapId(R.id.button_delete_vehicle).profile(0)
        assertEquals(emptyList<JSONObject>(), vehicles(email))
    }
}
