/*
 * Robolectric tests of the home's card list: favourite and recent places, favourite schedules,
 * favourite lines, network disruptions and map shortcuts. cards starts MainActivity through
 * startHome and keeps its controller, so tests can pause and resume the home. Text helpers read
 * only the visible, non-empty TextViews of rows. topTexts and row scroll to the top first, so
 * cards added above the visible ones are not missed. Stored favourites are set up in the block
 * given to cards, before the home loads, and the tests wait on the repository until they are
 * stored.
 */
package com.`is`.android.views.home.bottomsheet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calberio.testing.homeCards
import com.calberio.testing.homeItems
import com.calberio.testing.startHome
import com.calberio.testing.tapSheetMenu
import com.calberio.testing.waitFor
import com.`is`.android.R
import com.`is`.android.views.MainActivity
import com.`is`.android.views.plans.NetworkPlansDispatcher
import android.widget.EditText
import com.calberio.search.ui.SearchActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.views.home.bottomsheet.adapter.Favorite
import com.`is`.android.views.home.bottomsheet.adapter.Recent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.`is`.android.favorites.domain.ISStopArea
import com.`is`.android.favorites.repository.local.db.entity.FavoriteType
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule as FavoriteScheduleEntity
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteLine
import com.`is`.android.views.disruptions.boards.DisruptionsBoardsFragment
import com.`is`.android.views.home.bottomsheet.adapter.DisruptionHomeItem
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import com.`is`.android.domain.network.location.line.Line
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsV2Fragment
import com.`is`.android.views.schedules.nextdeparturesv2.NextDeparturesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeBottomSheetTest {
    /**
     * Set on each call to cards; activity, screen and the pause and resume steps all read it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller each time rather than stored.
     */
    private val activity get() = controller.get()

    @After
    fun tearDown() = stopKoin()

    /** The home's card list as a new user sees it when the app starts, after [before] (the user's own data). */
    private fun cards(before: () -> Unit = {}): RecyclerView {
        // Runs before, then starts the app on its home.
        controller = startHome(before)
        return activity.homeCards
    }

    /**
     * Texts of the children laid out now, in child order, not of every adapter item.
     */
    private val RecyclerView.texts
        get() = (0 until childCount).flatMap { i -> getChildAt(i).texts() }

    /**
     * A TextView contributes its text only when the text is non-empty and isShown is true, so
     * hidden or empty labels are skipped. A ViewGroup gives its children's texts depth-first, and
     * any other view gives nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotEmpty() && isShown })
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }


    /** The texts the list shows from its top (new cards may come above the ones shown). */
    private val RecyclerView.topTexts get() = apply { scrollToPosition(0); shadowOf(Looper.getMainLooper()).idle() }.texts

    /**
     * The first laid-out row whose texts include text. first throws NoSuchElementException if no
     * shown row has it.
     */
    private fun RecyclerView.shown(text: String) = (0 until childCount).map { getChildAt(it) }.first { text in it.texts() }

    /** The row showing [text], the list from its top. */
    private fun RecyclerView.row(text: String): View {
        // Each check scrolls to position 0 and idles the looper before reading, so the row is
        // searched for from the top.
        waitFor { text in topTexts }
        return shown(text)
    }


    /**
     * The fragment now in the activity's container. Tests compare its type after navigation.
     */
    private val screen get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    /** Taps the view that handles a tap on this one (it or a parent). */
    private fun View.tap() = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /**
     * Exact text match, searched depth-first. A child subtree without the text throws, which
     * runCatching turns into null so the search moves on to the next child. If nothing matches,
     * the final error throws IllegalStateException "no <text>".
     */
    private fun View.find(text: String): View = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is android.view.ViewGroup -> (0 until childCount).asSequence().mapNotNull { runCatching { getChildAt(it).find(text) }.getOrNull() }.firstOrNull()
        else -> null
    } ?: error("no $text")

    @Test
    fun `a place searched shows among the favourite places, its menu adds it to the favourites, a favourite's removes it, a recent's forgets it`() {
        val list = cards()
        activity.findViewById<View>(R.id.home_search).performClick()
        // The search screen is built from the intent the home just started, so it runs with the
        // same extras.
        Robolectric.buildActivity(SearchActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().apply {
            findViewById<EditText>(R.id.search_query).setText("gare c")
            val places = findViewById<RecyclerView>(R.id.search_results)
            waitFor { places.childCount > 1 }
            // Picks the second search result, child index 1.
            places.getChildAt(1).performClick()
        }
        // The home is paused and resumed as after returning from the search, and only then is the
        // recent place waited for.
        controller.pause().resume()
        waitFor { list.homeItems.any { it is Recent && it.title == "Gare Centrale" } }

        list.row("Gare Centrale").findViewById<View>(R.id.more).performClick()
        tapSheetMenu("Add to favourites")
        waitFor { list.homeItems.any { it is Favorite && it.title == "Gare Centrale" } }
        // Once it is a favourite, "Gare Centrale" comes right under the "Favorite places" header
        // and no recent item remains.
        assertEquals(listOf("Favorite places", "Gare Centrale"), list.topTexts.take(2))
        assertEquals(false, list.homeItems.any { it is Recent })

        list.row("Gare Centrale").findViewById<View>(R.id.more).performClick()
        // Deleting a favourite turns it back into a recent, and the repository's favourite places
        // become empty.
        tapSheetMenu("Delete")
        waitFor { list.homeItems.any { it is Recent && it.title == "Gare Centrale" } }
        assertEquals(emptyList<Any>(), runBlocking(Dispatchers.IO) { FavoriteRepository.getInstance().getFavPlaces() })

        list.row("Gare Centrale").findViewById<View>(R.id.more).performClick()
        // This second delete acts on the recent row and removes it, so "Network maps" comes right
        // after the "Favorite places" header.
        tapSheetMenu("Delete")
        waitFor { list.homeItems.none { it is Recent } }
        assertEquals(listOf("Favorite places", "Network maps"), list.topTexts.take(2))
    }

    @Test
    fun `a favourite schedule shows its stop's next departures and its menu removes it`() {
        val repository = FavoriteRepository.getInstance()
        // The schedule is stored before the home starts. The wait makes sure the home's first load
        // already finds it.
        val list = cards {
            repository.addFavoriteSchedule(FavoriteScheduleEntity("FS1", FavoriteType.LINE_STOPAREA_DIRECTION, ISStopArea("SA:GARE", "Gare Centrale", 45.7605, 4.859))).observeForever {}
            waitFor { runBlocking(Dispatchers.IO) { repository.getFavSchedules().isNotEmpty() } }
        }
        waitFor { list.homeItems.any { it is FavoriteSchedule && it.nextDeparture != null } }

        // The schedule row is taken to be the child just after the "My schedules" header row.
        val row = list.row("My schedules").let { list.getChildAt(list.indexOfChild(it) + 1) }
        assertEquals("Gare Centrale", row.findViewById<TextView>(R.id.stopName).text.toString())
        val departures = row.findViewById<android.view.ViewGroup>(R.id.realtimeLayout).texts()
        // Each departure text must be a label, a space and a 24-hour time, such as "Dest 08:15";
        // an empty list fails.
        assertEquals(true, departures.isNotEmpty() && departures.all { Regex(".+ \\d\\d:\\d\\d").matches(it) })

        row.findViewById<View>(R.id.menu).performClick()
        tapSheetMenu("Delete")
        // Both the card and the stored schedule must be gone.
        waitFor { list.homeItems.none { it is FavoriteSchedule } && runBlocking(Dispatchers.IO) { repository.getFavSchedules().isEmpty() } }
    }

    @Test
    fun `a tap on a favourite schedule opens the next departures of the stop's line that the user picks`() {
        val repository = FavoriteRepository.getInstance()
        val list = cards {
            repository.addFavoriteSchedule(FavoriteScheduleEntity("FS2", FavoriteType.LINE_STOPAREA_DIRECTION, ISStopArea("SA:GARE", "Gare Centrale", 45.7605, 4.859))).observeForever {}
            waitFor { runBlocking(Dispatchers.IO) { repository.getFavSchedules().isNotEmpty() } }
        }
        // The stop name itself has no click listener, so tap climbs to the first parent that has
        // one.
        list.row("My schedules").let { list.getChildAt(list.indexOfChild(it) + 1) }.findViewById<View>(R.id.stopName).tap()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val lines = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("T1", "3"), (0 until lines.adapter.count).map { lines.adapter.getItem(it).toString() })
        lines.performItemClick(lines.adapter.getView(1, null, lines), 1, 1)
        waitFor { screen is NextDeparturesFragment }
        // The departures screen gets the line LUM:B3 as a Parcelable under "line" and the stop
        // area SA:GARE under "stopAreaId".
        assertEquals("LUM:B3" to "SA:GARE", screen!!.requireArguments().let { it.getParcelable<Line>("line")!!.id to it.getString("stopAreaId") })

        // Removes FS2 and waits until no schedule is stored, so no schedule from this test is left
        // in the repository.
        repository.deleteFavoriteSchedule("FS2").observeForever {}
        waitFor { runBlocking(Dispatchers.IO) { repository.getFavSchedules().isEmpty() } }
    }

    @Test
    fun `a favourite line shows its disruptions and opens the line's disruptions, the card goes once the line is no favourite`() {
        val repository = FavoriteRepository.getInstance()
        val list = cards {
            // Only the id LUM:B2 is given. The short name "2" shown in the card is not set here.
            repository.addFavoriteLine(FavoriteLineRequest<ISLine>().apply { id = "LUM:B2"; data = ISLine("LUM:B2") }).observeForever {}
            waitFor { runBlocking(Dispatchers.IO) { repository.getFavLines().isNotEmpty() } }
        }
        list.row("Traffic on my lines")
        // Texts before the card's header are dropped. The next two must be the line's short name
        // and its disruption.
        assertEquals(listOf("Traffic on my lines", "2", "Works at Place Bellerive"), list.topTexts.dropWhile { it != "Traffic on my lines" }.take(3))
        // find returns the TextView reading "2", and tap hands the click to its first clickable
        // parent.
        list.shown("2").find("2").tap()
        waitFor { screen is LineDisruptionsV2Fragment }
        assertEquals("LUM:B2", screen!!.requireArguments().getString(LineDisruptionsV2Fragment.ARGS_LINEID))
        activity.onBackPressed()

        repository.deleteFavoriteLine("LUM:B2").observeForever {}
        waitFor { runBlocking(Dispatchers.IO) { repository.getFavLines().isEmpty() } }
        // The line is removed from the repository while the home is in the background, then the
        // home resumes.
        controller.pause().resume()
        // The card list is looked up again after the resume before it is checked.
        val home = activity.homeCards
        waitFor { home.homeItems.none { it is FavoriteLine } }
        assertEquals(false, home.topTexts.contains("Traffic on my lines"))
    }

    @Test
    fun `the network's disruptions show in their card and a tap opens the disruption boards`() {
        val list = cards()
        waitFor { list.homeItems.any { it is DisruptionHomeItem } }
        // The disruptions card is near the end of the list, so the list scrolls to its last
        // position to lay it out.
        list.scrollToPosition(list.homeItems.size - 1)
        waitFor { list.texts.contains("Works at Place Bellerive") }
        // The disruption's text must come directly after the "News" header.
        assertEquals(listOf("News", "Works at Place Bellerive"), list.texts.dropWhile { it != "News" }.take(2))

        list.shown("Works at Place Bellerive").performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is DisruptionsBoardsFragment }
    }

    @Test
    fun `the home shows the cards of the network's home panel in its order and a map shortcut opens the plans on its tab`() {
        val list = cards()
        // The first four texts follow the home panel's order: the places header, then the maps
        // card and its two shortcuts.
        waitFor { list.topTexts.take(4) == listOf("Favorite places", "Network maps", "Network map", "Local maps") }

        list.findViewById<View>(R.id.generalPlansLayout).performClick()
        waitFor { screen is NetworkPlansDispatcher }
        // The plans screen's root holds its TabLayout as child 0. The general maps shortcut
        // selects tab 0.
        assertEquals(0, ((screen!!.requireView() as android.view.ViewGroup).getChildAt(0) as TabLayout).selectedTabPosition)
        activity.onBackPressed()
        val home = activity.homeCards
        // find throws until the shortcut is laid out, so runCatching turns it into a condition to
        // wait on.
        waitFor { runCatching { home.find("Local maps") }.isSuccess }
        home.find("Local maps").tap()
        waitFor { screen is NetworkPlansDispatcher }
        // The local maps shortcut selects tab 1.
        assertEquals(1, ((screen!!.requireView() as android.view.ViewGroup).getChildAt(0) as TabLayout).selectedTabPosition)
    }
}
