/*
 * Robolectric tests of the favourite lines screen reached from the app's menu, checked against
 * stub servers. openFavoriteLines is the shared setup: it starts MainActivity, replaces the stored
 * favourite lines with the given ones, opens the menu, taps its favourite lines row and waits for
 * one list row per line. Each test then works on the returned activity and list: disruption icons,
 * alert days and deletion; schedules from a picked stop; and a disruptions page whose first fetch
 * fails until a retry. The third test puts a JsonServer in front of the stubs, and forward passes
 * the requests it does not fail on to the stub server.
 */
package com.`is`.android.views.favorites.favoritelines

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calberio.model.core.data.transport.Modes
import com.calberio.testing.JsonServer
import com.calberio.testing.Stubs
import com.calberio.testing.initWorkManager
import com.calberio.testing.screen
import com.kennyc.view.MultiStateView
import okhttp3.OkHttpClient
import okhttp3.Request
import com.calberio.testing.tapSheetMenu
import com.calberio.testing.texts
import com.calberio.testing.useStubs
import com.calberio.testing.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.R
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.views.MainActivity
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsV2Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FavoritesLinesFragmentTest {
    /**
     * Koin is stopped after each test so the next test's app start can begin its own Koin context.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Depth-first and pre-order: the view comes first, then each child's whole subtree in child
     * order. A view that is not a ViewGroup yields a list holding only itself.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } }.orEmpty())

    /**
     * Only the children the RecyclerView has laid out, in layout order, not every adapter item, so
     * a long list may need scrolling before a row can be found here.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /**
     * The subnetwork name "Urban" set here is the suffix that test one expects in the stop name
     * text, "Gare Centrale - Porte Ouest - Urban". The returned value gets an empty observer that
     * is never removed, so nothing is left waiting for a lifecycle owner.
     */
    private fun addLine(id: String, sName: String, lName: String, mode: Modes) = FavoriteRepository.getInstance().addFavoriteLine(
        FavoriteLineRequest<ISLine>().apply { this.id = id; data = ISLine(id, mode, sName, lName, "#1B998B", "#FFFFFF", subnetworkName = "Urban") }
    ).observeForever {}

    /** Starts the app with [lines] (id, short and long name) as favourites and opens the menu's favourite lines. */
    private fun openFavoriteLines(vararg lines: Triple<String, String, String>, v3: String = Stubs.url + "v3/"): Pair<MainActivity, RecyclerView> {
        // Called with the v3 argument, so a test may pass its own server's URL, as the retry test
        // does with server.url.
        useStubs(v3)
        initWorkManager()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs after the activity is set up and before the lines are added; leftovers would make
        // the list's child count differ from lines.size, and the wait at the end would never
        // succeed.
        runBlocking(Dispatchers.IO) { FavoriteRepository.getInstance().localDataSource.favoriteLineDao().deleteAll() } // the repository outlives a test
        // The mode depends on the short name only: "T1" gives Modes.TRAIN, and any other name,
        // such as "2", gives Modes.BUS.
        lines.forEach { (id, sName, lName) -> addLine(id, sName, lName, if (sName == "T1") Modes.TRAIN else Modes.BUS) }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_menu
        shadowOf(Looper.getMainLooper()).idle()
        // The menu fragment's root view is itself the RecyclerView, so the cast fails if that
        // layout changes.
        val menu = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView
        menu.rows().first { it.texts().contains("Favourite lines") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the click and the looper idle, the container holds the favourite lines screen. The
        // cast throws if another fragment is shown there.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container) as FavoritesLinesFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.results_list)
        // The list is ready only when it shows exactly one row per requested line.
        waitFor { list.childCount == lines.size }
        return activity to list
    }

    @Test
    fun `the menu's favourite lines show their disruptions and alert days, open a line's disruptions and delete a line`() {
        val (activity, list) = openFavoriteLines(Triple("LUM:B2", "2", "Universite - Parc des Tilleuls"), Triple("LUM:T1", "T1", "Gare Centrale - Porte Ouest"))
        fun row(sName: String) = list.rows().first { it.texts().contains(sName) }
        fun disruption(sName: String) = row(sName).findViewById<ImageView>(R.id.disruption_icon).contentDescription
        // Only the icon's content description is compared, so the wait depends on the wording
        // "Disrupted line".
        waitFor { disruption("2") == "Disrupted line" }
        assertEquals("No disruption", disruption("T1")) // its disruption is to come
        assertEquals("Gare Centrale - Porte Ouest - Urban", row("T1").findViewById<TextView>(R.id.stop_name).text.toString())

        // Tapping the alert days area opens a day-picker dialog, which is fetched as the latest
        // dialog Robolectric has shown.
        row("T1").findViewById<View>(R.id.monitorings_layout).performClick()
        val days = ShadowDialog.getLatestDialog() as AlertDialog
        days.window!!.decorView.all().filterIsInstance<CheckBox>().take(5).forEach { it.isChecked = true } // Monday to Friday
        // The positive button saves the choice, and idling the main looper lets the row rebind
        // before its label is read.
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Weekdays", row("T1").findViewById<TextView>(R.id.monitoring_label).text.toString())
        assertEquals("", row("2").findViewById<TextView>(R.id.monitoring_label).text.toString())

        row("T1").findViewById<View>(R.id.menu).performClick()
        // Deleting T1 from its row's menu sheet must leave one row. The later lookup of "2" relies
        // on that row still being laid out.
        tapSheetMenu("Delete")
        waitFor { list.childCount == 1 }

        row("2").findViewById<View>(R.id.disruptions_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The disruptions area of a row replaces the screen in the container with the line
        // disruptions fragment.
        assertEquals(LineDisruptionsV2Fragment::class.java, activity.supportFragmentManager.findFragmentById(R.id.container)!!.javaClass)
    }

    @Test
    fun `a favourite line's schedules show its next departures from the stop picked, in both directions`() {
        // A single favourite, T1, whose row is child 0 of the list.
        val (activity, list) = openFavoriteLines(Triple("LUM:T1", "T1", "Gare Centrale - Porte Ouest"))
        list.getChildAt(0).findViewById<View>(R.id.schedules_layout).performClick()
        // Waits for the stop picker dialog to list its three entries. The second entry, index 1,
        // must be "Hotel de Ville".
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 3 }
        val stops = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals("Hotel de Ville", stops.adapter.getItem(1))
        stops.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        // The departures screen must hold exactly one RecyclerView anywhere in its view tree;
        // single() throws otherwise.
        val departures = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().all().filterIsInstance<RecyclerView>().single()
        waitFor { departures.childCount > 0 }
        val rows = departures.rows().map { it.findViewById<TextView>(R.id.destination_text).text.toString() to it.findViewById<TextView>(R.id.time_text).text.toString() }
        // distinct() keeps the order of first appearance, so departures towards Porte Ouest must
        // come before those towards Gare Centrale, and no third destination may appear.
        assertEquals(listOf("Porte Ouest", "Gare Centrale"), rows.map { it.first }.distinct())
        // Every time must be relative, ending in "min". The failure message prints all the
        // (destination, time) pairs.
        assertTrue(rows.toString(), rows.all { it.second.endsWith("min") })
    }

    @Test
    fun `a line's disruptions are fetched for it, and a failure offers a retry that loads them`() {
        // The server's handler captures this flag and reads it on every request, so setting it to
        // false later changes its answers without restarting the server.
        var fail = true
        // While fail is true, any request whose query has "lineId=" gets status 500 with body
        // "{}". Every other request is passed to the stubs. use closes the server when the block
        // ends.
        JsonServer { if (fail && "lineId=" in it.uri.query.orEmpty()) 500 to "{}" else forward(it) }.use { server ->
            val (activity, list) = openFavoriteLines(Triple("LUM:B2", "2", "Universite - Parc des Tilleuls"), v3 = server.url)
            list.getChildAt(0).findViewById<View>(R.id.disruptions_layout).performClick()
            waitFor { activity.screen is LineDisruptionsV2Fragment }
            val page = activity.screen!!.requireView()
            val states = page.findViewById<MultiStateView>(R.id.multi_state_view)
            // The first fetch of the line's disruptions fails, so the page must show its error
            // state.
            waitFor { states.viewState == MultiStateView.VIEW_STATE_ERROR }

            fail = false
            // The retry is the only step that can now reach the server with fail off, so content
            // must appear after it.
            page.findViewById<View>(R.id.error_retry).performClick()
            waitFor { states.viewState == MultiStateView.VIEW_STATE_CONTENT }
            // The last request the server saw must have asked for line LUM:B2, which shows that
            // the retry reached this server.
            assertTrue(server.requests.last().uri.query.contains("lineId=LUM:B2"))
            waitFor { page.findViewById<RecyclerView>(R.id.recycler_view).rows().any { "Works at Place Bellerive" in it.texts() } }
        }
    }

    /** The stubs/ server's V3 answer to [request]. */
    private fun forward(request: JsonServer.Request) = OkHttpClient().newCall(
        Request.Builder().url(Stubs.url + "v3" + request.uri.rawPath + request.uri.rawQuery?.let { "?$it" }.orEmpty()).build()
    ).execute().use { it.code to it.body!!.string() }
}
