/*
 * Drives the search screen end to end under Robolectric. The home is started against the stubs
 * server, and its search field opens SearchActivity. Text typed into the query fills the results
 * list, and picking a row or using a row's more menu changes the recents and favourites. Each step
 * waits for the list through waitFor, which runs the main looper until the rows settle. Favourites
 * are read back from the FavoriteRepository singleton and, for a logged-in user, from the stub
 * server's state.
 */
package com.calberio.search.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calberio.search.R
import com.calberio.testing.Stubs
import com.calberio.testing.loginNewUser
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.views.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private lateinit var home: MainActivity

    @After
    fun tearDown() {
        runBlocking(Dispatchers.IO) { FavoriteRepository.getInstance().localDataSource.favoritePlaceDao().deleteAll() } // the repository outlives a test
        stopKoin()
    }

    /** The search that the home's search field opens. */
    private fun openSearch(): SearchActivity {
        // The click only records the intent to start; the search activity is then built from that
        // intent and taken through its setup by hand.
        home.findViewById<View>(R.id.home_search).performClick()
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    private val SearchActivity.list get() = findViewById<RecyclerView>(R.id.search_results)

    /**
     * A laid-out row with no title view gives null; only rows that are laid out are read, not
     * every adapter item.
     */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }

    /** Types [text] in the search and picks the first place found. */
    private fun pick(text: String) = openSearch().apply {
        findViewById<EditText>(R.id.search_query).setText(text)
        // Row 0 is the "Places" header, so a second row means at least one place was found, and
        // row 1 is the first one.
        waitFor { list.titles().let { it.size > 1 && it[0] == "Places" } } // the places found
        list.getChildAt(1).performClick()
        // Picking a place closes the search.
        assertTrue(isFinishing)
    }

    /**
     * Blocks until the repository's favourite places are read on an IO thread.
     */
    private fun favorites() = runBlocking(Dispatchers.IO) { FavoriteRepository.getInstance().getFavPlaces() }

    private fun start(before: () -> Unit = {}) {
        home = startHome(before).get()
    }

    /** The names of the favourite places that the stubs/ server keeps for the user of [email]. */
    private fun favoritesOnServer(email: String): List<String> = Stubs.call("stub/state").getJSONArray("users").let { users ->
        val places = (0 until users.length()).map(users::getJSONObject).single { it.getString("email") == email }.optJSONObject("favorites")?.getJSONObject("places")
        places?.keys()?.asSequence()?.map { places.getJSONObject(it).getJSONObject("data").getString("name") }?.toList().orEmpty()
    }

    @Test
    fun `the home's search finds the network's places, a picked one comes first among the recents`() {
        start()
        val search = openSearch()
        search.findViewById<EditText>(R.id.search_query).setText("zzz")
        // A query that matches nothing still shows the Places header, followed by one row with no
        // title.
        waitFor { search.list.titles() == listOf("Places", null) }
        pick("gare c")

        val again = openSearch()
        // Three rows: one with no title, the Recent searches header, then the picked place.
        waitFor { again.list.childCount == 3 }
        assertEquals(listOf(null, "Recent searches", "Gare Centrale"), again.list.titles())
    }

    @Test
    fun `a recent's more menu adds it to the favourites, a favourite's deletes it`() {
        start()
        pick("gare c")
        val search = openSearch()
        waitFor { search.list.childCount == 3 }
        // Row 2 is the recent; the first entry of its more menu adds it to the favourites.
        search.list.getChildAt(2).findViewById<View>(R.id.more).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Five rows once it is added: the place now shows under both Recent searches and
        // Favourites.
        waitFor { search.list.childCount == 5 }
        assertEquals(listOf(null, "Recent searches", "Gare Centrale", "Favourites", "Gare Centrale"), search.list.titles())
        assertEquals(listOf("Gare Centrale"), favorites().map { it.label })

        // Row 4 is the favourite; the first entry of its menu now deletes it, leaving the three
        // rows seen before.
        search.list.getChildAt(4).findViewById<View>(R.id.more).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        waitFor { search.list.childCount == 3 }
        assertEquals(emptyList<Any>(), favorites())
    }

    @Test
    fun `a logged-in user's favourites go through the server, with those that the device kept`() {
        // A fresh email on each run, so the stub server always registers a new user.
        val email = "u${System.nanoTime()}@test.invalid"
        start {
            runBlocking(Dispatchers.IO) { // kept on the device before the login
                // Added before the login, so the check below shows that a favourite kept on the
                // device reaches the server with the user.
                FavoriteRepository.getInstance().addFavoritePlaceAsync(FavoritePlaceRequest("SA:HDV", ISPlace.Type.STOPAREA, "Hotel de Ville", address = ISAddress("Hotel de Ville", "Lumen")))
            }
            loginNewUser(KoinContextHandler.get().get(), email)
        }
        assertEquals(listOf("Hotel de Ville"), favoritesOnServer(email))

        pick("gare c")
        val search = openSearch()
        // Five rows: the recent, plus the favourite kept from before the login.
        waitFor { search.list.childCount == 5 }
        search.list.getChildAt(2).findViewById<View>(R.id.more).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // The server gets the add asynchronously, so its state is polled until both places are
        // there.
        waitFor { favoritesOnServer(email) == listOf("Hotel de Ville", "Gare Centrale") }
    }
}
