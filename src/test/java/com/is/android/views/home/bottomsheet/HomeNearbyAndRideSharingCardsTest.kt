/*
 * Robolectric tests of three home cards: stop areas near a simulated position, the ride-sharing
 * ads of a logged-in user, and that user's trips of the week. cards starts the home after a block
 * that grants location or logs in and creates data, and stores the activity for later lookups.
 * textsWith reads the card list from its top until a given text appears, then returns everything
 * it read. Services such as UserRepository and UserManager are taken from Koin through
 * KoinComponent.get.
 */
package com.`is`.android.views.home.bottomsheet

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.testing.loginNewUser
import com.calberio.testing.texts
import com.calberio.testing.homeCards
import com.calberio.testing.homeItems
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.`is`.android.R
import com.`is`.android.domain.CreateAdResponse
import com.`is`.android.domain.ridesharing.requests.RideSharingAdRequest
import com.`is`.android.domain.user.datasource.UserManager
import com.`is`.android.views.MainActivity
import com.`is`.android.views.ads.AdDetailFragment
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek
import com.`is`.android.views.home.bottomsheet.adapter.ProposedTrip
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class HomeNearbyAndRideSharingCardsTest : KoinComponent {
    /**
     * Set by cards. The detail panel and the fragment container are looked up on it.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = stopKoin()

    /** The home's card list when the app starts, after [before] (the user's own data and position). */
    private fun cards(before: () -> Unit = {}): RecyclerView {
        activity = startHome(before).get()
        return activity.homeCards
    }


    /** The texts that the list shows from its top, once [text] is among them. */
    private fun RecyclerView.textsWith(text: String): List<String> {
        // Holds the texts of the last attempt, so the caller gets what was read in the attempt
        // that succeeded.
        var texts = emptyList<String>()
        waitFor {
            // The list goes back to the top on every attempt, because a card loading later can
            // push the others down.
            scrollToPosition(0)
            shadowOf(Looper.getMainLooper()).idle()
            texts = texts()
            text in texts
        }
        return texts
    }

    @Test
    fun `the nearby stop areas card shows the stop areas around the user, nearest first, with their distance, a tap opens its detail`() {
        val list = cards {
            val app: Application = ApplicationProvider.getApplicationContext()
            // Permission and position are set before the home starts, so its first look-up already
            // has a fine location.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            shadowOf(app.getSystemService(LocationManager::class.java))
                .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.7820; longitude = 4.8440 })
        }
        list.textsWith("Around me")
        // Only rows that have a proximity title count. The distance is read from the same parent
        // as the title.
        val rows = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.proximity_title) }
            .map { "${it.text} ${(it.parent as View).findViewById<TextView>(R.id.proximity_distance).text}" }
        // Nearest first: Hopital Nord at 456 m comes before Parc des Tilleuls at 833 m.
        assertEquals(listOf("Hopital Nord 456 m", "Parc des Tilleuls 833 m"), rows)

        // The index of the first laid-out row whose title is "Hopital Nord"; its item container
        // takes the tap.
        list.getChildAt((0 until list.childCount).first { list.getChildAt(it).findViewById<TextView>(R.id.proximity_title)?.text == "Hopital Nord" })
            .findViewById<View>(R.id.itemContainer).performClick()
        val detail = activity.findViewById<View>(R.id.home_detail)
        val lines = detail.findViewById<RecyclerView>(R.id.lineDetailRecycler)
        // the view model shows the detail 200 ms after its mode changes
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); detail.isShown && (lines.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Hopital Nord", detail.findViewById<TextView>(R.id.title).text.toString())
        // Exactly one line is listed for this stop area.
        assertEquals(1, lines.adapter!!.itemCount)
    }

    @Test
    fun `a logged-in user's ride-sharing ads show in the proposed trips card, a tap opens its details`() {
        val list = cards {
            loginNewUser(get<UserRepository>())
            // Set by the callback, which may run on another thread. The wait below keeps the home
            // from starting until the ad exists.
            var created: CreateAdResponse? = null
            // Departure is one day after the current time.
            val departure = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
            RideSharingAdRequest("ACTIVE", "DRIVER", get<UserManager>().getUser()!!.id, null, "ONEWAY", departure, null, "SA:GARE", "SA:UNIV",
                "", 3, "CASH", "", "", "", false).processRequest(object : Callback<CreateAdResponse> {
                override fun onResponse(call: Call<CreateAdResponse>, response: Response<CreateAdResponse>) { created = response.body() }
                // A failed request throws out of the callback, not leaving the wait to loop
                // without an answer.
                override fun onFailure(call: Call<CreateAdResponse>, t: Throwable) = throw t
            })
            // A response with no body leaves created null, and the wait goes on.
            waitFor { created != null }
        }
        waitFor { list.homeItems.any { it is ProposedTrip } }

        // Exactly one proposed trips item, holding one ad that leaves from Gare Centrale.
        assertEquals(listOf("Gare Centrale"), list.homeItems.filterIsInstance<ProposedTrip>().single().ads.map { it.fromName })
        val shown = list.textsWith("Proposed car pooling trips").dropWhile { it != "Proposed car pooling trips" }
        // One text must begin with the origin and destination on separate lines, and "Offer a
        // ride" must also be shown after the card's header.
        assertEquals(true, shown.any { it.startsWith("Gare Centrale\nUniversite\n") } && "Offer a ride" in shown)

        (list.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        // Tapping the first ad page's first row opens the ad's details in the container.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is AdDetailFragment }
    }

    @Test
    fun `a logged-in user's trips of the week show in the active week card, one page a trip`() {
        val list = cards { loginNewUser(get<UserRepository>(), "jane.week@test.invalid") }
        waitFor { list.homeItems.any { it is ActiveWeek } }

        // One day of the active week, holding the single journey UJ4.
        assertEquals(listOf(listOf("UJ4")), list.homeItems.filterIsInstance<ActiveWeek>().map { day -> day.journeys.map { it.id } })
        val shown = list.textsWith("ONEWAY · CONFIRMED")
        // The card shows a non-empty date and the journey's type and status joined by " · ".
        assertEquals(true, list.findViewById<TextView>(R.id.date).text.isNotEmpty() && "ONEWAY · CONFIRMED" in shown)
    }
}
