/*
 * Robolectric tests of the home's trip cards. One covers saved car journeys, whose traffic alert
 * shows only between the places saved as home and work. The other covers a logged-in user's
 * on-demand trip, whose status changes after a live status tap. cards starts the home after a
 * block that stores the places and journeys or logs the user in. row scrolls the list to an item
 * chosen by a predicate and waits until its view is bound. Stored favourite places are removed
 * after each test, and Koin is stopped.
 */
package com.`is`.android.views.home.bottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.feature.home.HomeItem
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.testing.loginNewUser
import com.calberio.testing.texts
import com.calberio.testing.homeCards
import com.calberio.testing.homeItems
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.`is`.android.R
import com.`is`.android.domain.favorites.journey.FavoriteJourney
import com.`is`.android.domain.favorites.journey.SavedJourney
import com.`is`.android.domain.favorites.journey.SavedJourneyPlace
import com.`is`.android.domain.favorites.journey.datasource.LegacyFavoriteJourneyManager
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.views.home.bottomsheet.adapter.Journey
import com.`is`.android.views.home.bottomsheet.adapter.JourneyHeader
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyTod
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyTodHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTripCardsTest {
    /** The favourite places stay in the repository's database from one test to the next: they go. */
    @After
    fun tearDown() {
        // Deletes the places first, while Koin is still running.
        runBlocking(Dispatchers.IO) { FavoriteRepository.getInstance().localDataSource.favoritePlaceDao().deleteAll() }
        stopKoin()
    }

    /** The home's card list when the app starts, after [before] (the user's own data). */
    private fun cards(before: () -> Unit): RecyclerView = startHome(before).get().homeCards


    /** The row of the first item that [matches], once it shows (the list scrolled to it). */
    private fun RecyclerView.row(matches: (HomeItem) -> Boolean): View {
        // Each attempt finds the first matching item, scrolls to it and checks that its view
        // holder is bound. A negative index, when nothing matches yet, keeps the wait going.
        waitFor { homeItems.indexOfFirst(matches).let { i -> i >= 0 && findViewHolderForAdapterPosition(i.also(::scrollToPosition)) != null } }
        // Looked up again after the wait, so the row returned is the holder now bound at that
        // position.
        return findViewHolderForAdapterPosition(homeItems.indexOfFirst(matches))!!.itemView
    }

    @Test
    fun `a saved car journey between home and work, either way, shows the traffic on its way, other saved journeys none`() {
        val station = SavedJourneyPlace("Gare Centrale, Lumen", 45.7605, 4.859)
        val campus = SavedJourneyPlace("Campus Nord, Lumen", 45.78, 4.87)
        val list = cards {
            // Blocks until both places are stored, before the home loads.
            runBlocking {
                val favorites = FavoriteRepository.getInstance()
                // The Home and Work places sit at the same coordinates as the station and campus
                // journey places.
                favorites.addFavoritePlaceAsync(FavoritePlaceRequest("P1", label = "Home", picto = FavoritePlace.Icon.HOME, address = ISAddress("Gare Centrale", "Lumen", lat = 45.7605, lon = 4.859)))
                favorites.addFavoritePlaceAsync(FavoritePlaceRequest("P2", label = "Work", picto = FavoritePlace.Icon.WORK, address = ISAddress("Campus Nord", "Lumen", lat = 45.78, lon = 4.87)))
            }
            // The journeys are saved through the legacy manager, before the home starts. Only F1
            // (station to campus) and F3 (campus to station) join home and work by car. F2 ends at
            // Halles, and F4 uses BUS.
            LegacyFavoriteJourneyManager(ApplicationProvider.getApplicationContext()).all = listOf(
                FavoriteJourney("F1", "To work", SavedJourney("J1", station, campus, "2026-01-05T08:00:00+01:00", listOf("CAR"))),
                FavoriteJourney("F2", "To the market", SavedJourney("J2", station, SavedJourneyPlace("Halles, Lumen", 45.7628, 4.8505), "2026-01-05T09:00:00+01:00", listOf("CAR"))),
                FavoriteJourney("F3", "Back home", SavedJourney("J3", campus, station, "2026-01-05T18:00:00+01:00", listOf("CAR"))),
                FavoriteJourney("F4", "To work by bus", SavedJourney("J4", station, campus, "2026-01-05T08:00:00+01:00", listOf("BUS"))))
        }
        val alert = { name: String -> list.row { it is Journey && it.name == name }.findViewById<View>(R.id.ivJourneyAlertDisruption).visibility }
        waitFor { alert("To work") == View.VISIBLE }
        // Matching the expected result, the alert is gone for F2 and F4 and visible for F3, the
        // way back.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), listOf("To the market", "Back home", "To work by bus").map(alert))
        // The journeys' header row shows only its title.
        assertEquals(listOf("Favorite journeys"), list.row { it is JourneyHeader }.texts())
    }

    @Test
    fun `an on-demand trip of the user shows in its card, not a ride-sharing one, and its live status updates`() {
        // The test account is the one startHome's block logs in before the home loads.
        val list = cards { loginNewUser(KoinContextHandler.get().get<UserRepository>(), "tom.tod@test.invalid") }
        // A function, so each wait reads the row's current texts again.
        val trip = { list.row { it is UserJourneyTod }.texts() }
        waitFor { trip() == listOf("Gare Centrale", "Confirmed", "Live status") }
        assertEquals(listOf("My on-demand trips"), list.row { it is UserJourneyTodHeader }.texts())
        // The home lists only TOD1 as an on-demand trip; a ride-sharing trip of this user would
        // add a second id here.
        assertEquals(listOf("TOD1"), list.homeItems.filterIsInstance<UserJourneyTod>().map { it.id })

        // Tapping the live status area updates the trip, and its status text then names the
        // vehicle.
        list.row { it is UserJourneyTod }.findViewById<View>(R.id.liveLayout).performClick()
        waitFor { trip() == listOf("Gare Centrale", "Ongoing · Minibus TAD4", "Live status") }
    }
}
