package com.calberio.ridesharing.ui.ads

import android.os.Looper
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import com.`is`.android.R
import com.`is`.android.domain.network.location.Place
import com.`is`.android.domain.poi.POI
import com.`is`.android.views.ads.AdDetailFragment
import com.`is`.android.views.mapselectpoints.MapSelectPOIActivity.MapSelectPOIEvent
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
class CreateAdMenuFragmentTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
        error("timed out")
    }

    private fun place(id: String) = POI(Place().apply { this.id = id; name = id })

    @Test
    fun `a logged-in user fills a regular ride and create posts the ad`() {
        useStubs()
        val repository = get<UserRepository>()
        val email = "u${System.nanoTime()}@test.invalid"
        runBlocking(Dispatchers.IO) {
            assertEquals(Result.Success(Unit), repository.registerUser(email, "+33600000001", "Jane", "Doe", "pw"))
            assertEquals(Result.Success(Unit), repository.login(email, "pw", "local"))
        }
        waitFor { repository.legacyUser != null }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CreateAdMenuFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        EventBus.getDefault().post(MapSelectPOIEvent(R.id.origin, place("SA:1")))
        EventBus.getDefault().post(MapSelectPOIEvent(R.id.destination, place("SA:2")))
        val view = fragment.requireView()
        view.findViewById<CheckBox>(R.id.cashPayment).isChecked = true
        view.findViewById<android.view.View>(R.id.createAdButton).performClick()

        waitFor { activity.supportFragmentManager.findFragmentById(android.R.id.content) is AdDetailFragment }
        val users = Stubs.call("stub/state").getJSONArray("users")
        val ad = (0 until users.length()).map { users.getJSONObject(it) }.single { it.getString("email") == email }
            .getJSONArray("ads").getJSONObject(0)
        assertEquals("REGULAR", ad.getString("type"))
        assertEquals("DRIVER", ad.getString("role"))
        assertEquals("SA:1", ad.getString("from"))
        assertEquals("SA:2", ad.getString("to"))
        assertEquals("CASH", ad.getString("paymentModes"))
        assertEquals((1..5).joinToString("") { "$it;08:00;08:15;17:00;17:15|" }, ad.getString("schedules"))
        assertTrue(ad.getLong("userId") == repository.legacyUser!!.id)
    }
}
