/*
 * Tests the create-ad screen reached from the main activity's bottom bar, from picking both ends
 * to the ad stored on the stub server. pick clicks a field, builds the place picker from the
 * intent the activity started, types a query and taps the first result. adOnServer then reads the
 * stubs' state endpoint to check what the server saved. The first test uses a new user without a
 * wallet and expects cash, a greyed card option and a regular ride's detail screen. The second
 * logs in again after creating a wallet and expects card payment. The third, with nobody logged
 * in, checks that the waiting dialog is closed after create.
 */
package com.calberio.ridesharing.ui.ads

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.calberio.authentication.ui.AppScreen
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.testing.Stubs
import com.calberio.testing.initWorkManager
import com.calberio.testing.loginNewUser
import com.calberio.testing.useStubs
import com.calberio.testing.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.R
import com.`is`.android.views.MainActivity
import com.`is`.android.views.ads.AdDetailFragment
import com.`is`.android.views.mapselectpoints.MapSelectPOIActivity
import java.text.DateFormatSymbols
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreateAdMenuFragmentTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    /** Taps the field [id], searches [query] in the picker it opens and picks the first place found. */
    private fun pick(activity: MainActivity, id: Int, query: String) {
        // Clicking the field must start the picker. nextStartedActivity is the intent it sent, and
        // Robolectric does not launch it on its own.
        activity.findViewById<View>(id).performClick()
        val picker = Robolectric.buildActivity(MapSelectPOIActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        picker.findViewById<EditText>(R.id.map_select_search).setText(query)
        val results = picker.findViewById<RecyclerView>(R.id.map_select_results)
        // Results come in asynchronously after the text changes, so the first one is tapped only
        // once it exists.
        waitFor { results.childCount > 0 }
        results.getChildAt(0).performClick()
        // Runs the main looper's pending work so that the tap's effects, including finishing the
        // picker, take place before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picker.isFinishing)
    }

    /** The first ad of the user [email] as the stubs/ server keeps it. */
    private fun adOnServer(email: String) = Stubs.call("stub/state").getJSONArray("users").let { users ->
        (0 until users.length()).map { users.getJSONObject(it) }.single { it.getString("email") == email }.getJSONArray("ads").getJSONObject(0)
    }

    @Test
    fun `a logged-in user picks both ends, sees the price, creates a regular ride and sees its detail`() {
        useStubs()
        initWorkManager()
        val repository = get<UserRepository>()
        val email = loginNewUser(repository)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the bottom bar item has the same effect as the user tapping it. Idling then
        // lets the fragment transaction commit.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_create_ad
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is CreateAdMenuFragment)

        pick(activity, R.id.origin, "gare c")
        pick(activity, R.id.destination, "hopital")
        assertEquals("Gare Centrale", activity.findViewById<TextView>(R.id.origin).text.toString())
        // The price shows only once both ends are set and the price has come back.
        waitFor { activity.findViewById<View>(R.id.priceContainer).visibility == View.VISIBLE }
        // the network's payment modes: cash, or card for a user with a wallet
        assertTrue(activity.findViewById<CheckBox>(R.id.cashPayment).isShown)
        // each control says what it does; card payment is greyed out with its warning for a user without a wallet
        val controls = listOf(R.id.cb, R.id.cashPayment, R.id.freeRide, R.id.infos_actions_panel, R.id.checkbox_avoid_tolls, R.id.adCommentEditText)
        assertEquals(listOf("Card", "Cash", "Free ride", "Card payment needs a wallet: create yours in your profile", "Avoid tolls", "Comment for your passengers"),
            controls.map { activity.findViewById<TextView>(it) }.filter { it.isShown }.map { "${it.text}${it.hint ?: ""}" })
        // Cash is ticked so that the ad carries CASH as its payment mode.
        activity.findViewById<CheckBox>(R.id.cashPayment).performClick()
        activity.findViewById<View>(R.id.createAdButton).performClick()

        // The detail screen's price is filled only after the create call returns, so this waits
        // for that.
        waitFor { activity.findViewById<TextView>(R.id.ad_detail_price)?.text?.isNotEmpty() == true }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is AdDetailFragment)
        val ad = adOnServer(email)
        // getString converts numbers, so price and userId are compared as text. userId must equal
        // the logged-in legacy user's id.
        assertEquals(listOf("REGULAR", "DRIVER", "SA:GARE", "SA:HOSP", "CASH", "2", "${repository.legacyUser!!.id}"),
            listOf("type", "role", "from", "to", "paymentModes", "price", "userId").map(ad::getString))
        assertEquals("Gare Centrale → Hopital Nord", activity.findViewById<TextView>(R.id.ad_detail_ends).text.toString())
        assertEquals("Price: 2 €", activity.findViewById<TextView>(R.id.ad_detail_price).text.toString())
        // The weekday is taken from the default locale's symbols, so the expected text matches
        // whatever locale the test runs under.
        val monday = DateFormatSymbols.getInstance().shortWeekdays[Calendar.MONDAY]
        assertEquals("$monday 08:00–08:15 / 17:00–17:15", activity.findViewById<TextView>(R.id.ad_detail_when).text.lines().first())
        // Five lines in the schedule text are expected in all.
        assertEquals(5, activity.findViewById<TextView>(R.id.ad_detail_when).text.lines().size)
    }

    @Test
    fun `a user who created a wallet logs in again, ticks card payment and the ad carries it`() {
        // Registers on the server directly; the UI then logs in, creates a wallet, logs out of the
        // account shown as "Jane Doe" and logs in again.
        val email = Stubs.register().getString("email")
        val app = AppScreen().logIn(email).createWallet().logOut("Jane Doe").logIn(email)
        val activity = app.activity
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_create_ad
        shadowOf(Looper.getMainLooper()).idle()
        pick(activity, R.id.origin, "gare c")
        pick(activity, R.id.destination, "hopital")
        waitFor { activity.findViewById<View>(R.id.priceContainer).visibility == View.VISIBLE }
        assertFalse(activity.findViewById<View>(R.id.infos_actions_panel).isShown) // no warning: the user has a wallet
        // cb is the card option, enabled here because the user now has a wallet.
        activity.findViewById<CheckBox>(R.id.cb).performClick()
        activity.findViewById<View>(R.id.createAdButton).performClick()

        waitFor { activity.findViewById<TextView>(R.id.ad_detail_price)?.text?.isNotEmpty() == true }
        // The ad carries the card payment mode in place of cash.
        assertEquals("ONLINE_MANGOPAY", adOnServer(email).getString("paymentModes"))
    }

    @Test
    fun `a logged-out user's create closes its waiting dialog`() {
        // No user is logged in for this test.
        useStubs()
        initWorkManager()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_create_ad
        shadowOf(Looper.getMainLooper()).idle()
        pick(activity, R.id.origin, "gare c")
        pick(activity, R.id.destination, "hopital")
        activity.findViewById<CheckBox>(R.id.cashPayment).performClick()
        activity.findViewById<View>(R.id.createAdButton).performClick()

        // The latest dialog, the one create opened to show it was waiting, must be closed again
        // once the create fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
