/*
 * Walks the car-pooling profile tab end to end against the stub server. A user is registered and
 * given a vehicle directly over HTTP, then logged in through AppScreen. The first test checks the
 * profile's texts, saves a preference and waits for the stub state to show it, then opens each
 * edit screen and returns with back, ending on the vehicle's edit screen. The second picks a
 * community and checks that both the profile and the create-ad screen reflect it. preferences
 * reads a user's stored preferences from the stubs' state endpoint.
 */
package com.calberio.ridesharing.ui.profile.display

import android.widget.LinearLayout
import android.widget.TextView
import com.calberio.authentication.ui.AppScreen
import com.calberio.authentication.ui.profile.display.UserDocumentFragment
import com.calberio.authentication.ui.profile.edit.EditUserProfileFragment
import com.calberio.ridesharing.R
import com.calberio.ridesharing.ui.ads.CreateAdMenuFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calberio.ridesharing.ui.profile.edit.UserVehicleUpdateFragment
import com.calberio.testing.Stubs
import com.`is`.android.views.communities.CommunitiesFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RideSharingUserProfileTabFragmentTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * single throws unless exactly one stored user has this e-mail.
     */
    private fun preferences(email: String) = Stubs.call("stub/state").getJSONArray("users").let { users ->
        (0 until users.length()).map { users.getJSONObject(it) }.single { it.getString("email") == email }.getJSONObject("preferences")
    }

    @Test
    fun `the menu's car pooling opens the profile, a preference saved reaches the server, its buttons and a vehicle open their screens`() {
        val user = Stubs.register()
        val email = user.getString("email")
        // Adds the vehicle with the new user's bearer token before the UI logs in, so the profile
        // has a vehicle row to open later.
        OkHttpClient().newCall(Request.Builder().url(Stubs.url + "user/users/me/vehicles/").header("Authorization", "Bearer ${user.getString("access_token")}")
            .put("""{"brand":"Renova","make":"Cito","nbSeats":3,"color":"#000000"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        val app = AppScreen().logIn(email).tap("Car pooling")
        app.waitFor<RideSharingUserProfileTabFragment>()
        // The profile fills in asynchronously, so this waits for its last-loaded text before
        // checking.
        app.idleUntil { "No document" in app.texts() }
        // The collected texts are the failure message, to show what was on screen.
        assertTrue(app.texts().toString(), listOf(email, "No smokers", "E-mail notifications", "No document").all { it in app.texts() })
        // the profile's header, under its toolbar
        assertEquals("Jane Doe", app.activity.findViewById<TextView>(R.id.userName).text.toString())

        // The first tap opens editing, the switch toggles smokers and the second tap saves.
        app.tapId(R.id.editPreferencesButton).tapId(R.id.switch_preference).tapId(R.id.editPreferencesButton)
        // The save reaches the server asynchronously, so this polls the stub state until
        // acceptSmokers is true.
        app.idleUntil { preferences(email).getBoolean("acceptSmokers") }
        assertTrue(preferences(email).getBoolean("acceptSmokers"))
        assertTrue(app.texts().toString(), "Smokers accepted" in app.texts())

        // Each button must open its screen, and back must return to the profile before the next
        // button is tapped.
        for ((button, screen) in listOf(R.id.iv_profile_edit to EditUserProfileFragment::class, R.id.editDocumentButton to UserDocumentFragment::class,
                R.id.editCommunitiesButton to CommunitiesFragment::class)) {
            app.tapId(button).idleUntil { screen.isInstance(app.screen) }
            assertTrue(app.screen.toString(), screen.isInstance(app.screen))
            // Only the communities screen loads a list, so only it waits for "Campus".
            if (screen == CommunitiesFragment::class) app.idleUntil { "Campus" in app.texts() }.also { assertTrue(app.texts().toString(), "Campus" in app.texts()) }
            app.activity.onBackPressed()
            app.waitFor<RideSharingUserProfileTabFragment>()
        }

        // The first row is the vehicle added over HTTP, so its edit screen shows brand Renova.
        app.screen!!.requireView().findViewById<LinearLayout>(R.id.vehiclesLinearLayout).getChildAt(0).performClick()
        app.waitFor<UserVehicleUpdateFragment>()
        app.idleUntil { app.field("Brand").text.toString() == "Renova" }
        assertEquals("Renova", app.field("Brand").text.toString())
    }

    @Test
    fun `a community tapped in the list becomes the user's, shown on the profile and offered by the create-ad screen`() {
        val app = AppScreen().logIn(Stubs.register().getString("email")).tap("Car pooling")
        app.waitFor<RideSharingUserProfileTabFragment>()
        app.tapId(R.id.editCommunitiesButton).waitFor<CommunitiesFragment>()
        // Tapping a community returns to the profile, whose community text then updates.
        app.idleUntil { "Campus" in app.texts() }.tap("Campus").waitFor<RideSharingUserProfileTabFragment>()
        val community = app.activity.findViewById<TextView>(R.id.communityTextView)
        app.idleUntil { community.text.toString() == "Campus" }
        assertEquals("Campus", community.text.toString())

        app.activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_create_ad
        app.waitFor<CreateAdMenuFragment>()
        // The create-ad screen offers the community-only option once the user has a community.
        assertTrue(app.texts().toString(), "Visible to my community only" in app.texts())
    }
}
