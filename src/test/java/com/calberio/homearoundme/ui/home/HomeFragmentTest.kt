/*
 * Robolectric tests that start MainActivity with stubs and WorkManager set up, take the
 * HomeFragment from the container, and drive its banners, map markers and detail sheet by clicks.
 * Asynchronous loads are awaited by idling the main looper in a polling loop. Between the first
 * and second tap on a marker, HomeViewModel.MODE_UPDATE_DELAY has to pass. Koin is stopped after
 * each test.
 */
package com.calberio.homearoundme.ui.home

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.calberio.homearoundme.R
import com.calberio.homearoundme.data.model.aroundme.list.proximity.zone.ZoneItem
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import com.calberio.repository.core.data.transport.banners.LocalBannerDataSource
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.`is`.android.views.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : KoinComponent {
    /**
     * Kept so a test can reach the activity's view models after home().
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = stopKoin()

    /** The app started as a new user opens it: the home, first item of the bottom bar. */
    private fun home(): View {
        useStubs()
        initWorkManager()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return (activity.supportFragmentManager.findFragmentById(com.`is`.android.R.id.container) as HomeFragment).requireView()
    }

    /**
     * Up to 200 rounds: idle the main looper, return the view as soon as the condition holds,
     * otherwise sleep 50 ms. It throws after about 10 seconds. The check runs after idling so
     * posted work lands first.
     */
    private fun View.waitFor(done: View.() -> Boolean) = apply {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return this; Thread.sleep(50) }
        error("timed out")
    }

    private val View.banners get() = findViewById<LinearLayout>(R.id.home_banners)
    private val View.markers get() = findViewById<LinearLayout>(R.id.home_map_markers)
    private val View.detail get() = findViewById<View>(R.id.home_detail)

    @Test
    fun `the home shows the network's banners and a dismissed one is gone for good`() {
        val view = home().waitFor { banners.childCount > 0 }
        assertEquals(listOf("New on-demand line TAD4"), (0 until view.banners.childCount).map { view.banners.getChildAt(it).findViewById<TextView>(R.id.banner_title).text.toString() })

        view.banners.getChildAt(0).findViewById<View>(R.id.banner_dismiss).performClick()
        // The dismissal is confirmed through the local data source, which must list only B1, and
        // then the banner container must be empty.
        view.waitFor { runBlocking { get<LocalBannerDataSource>().dismissedIds() } == listOf("B1") }
        assertEquals(0, view.banners.childCount)
    }

    @Test
    fun `a tap on a map marker opens around me, the next one the marker's detail sheet, each station's from its operator`() {
        val view = home().waitFor { markers.childCount > 0 }
        val marker = view.markers.getChildAt(0)
        // Markers carry their place id as contentDescription, which is how the tests find them.
        assertEquals("KS1", marker.contentDescription)

        // The first tap switches the home to around me, which hides the bottom navigation. Waiting
        // MODE_UPDATE_DELAY before the second tap lets that tap open the marker's detail sheet.
        marker.performClick()
        assertEquals(View.GONE, view.rootView.findViewById<View>(com.`is`.android.R.id.bottom_navigation).visibility)
        Thread.sleep(HomeViewModel.MODE_UPDATE_DELAY)
        marker.performClick()
        view.waitFor { detail.findViewById<TextView>(R.id.title).text.toString() == "Trotti Bellerive" }
        assertEquals(View.VISIBLE, view.detail.visibility)
        // Each pair holds a marker id and the expected title and type texts joined by a space, the
        // type naming the operator.
        for ((id, shown) in listOf("CS1" to "AutoPartage Gare AutoPartage Lumen", "PK1" to "Parking Hotel de Ville Lumen Parkings", "CH1" to "Borne Universite Lumen Parkings")) {
            view.markers.children.single { it.contentDescription == id }.performClick()
            view.waitFor { listOf(R.id.title, R.id.type).joinToString(" ") { detail.findViewById<TextView>(it).text } == shown }
        }
    }

    @Test
    fun `the map shows the network's stops, a tap on one opens its detail with its lines and their next departures`() {
        val view = home().waitFor { markers.childCount > 1 }
        // The stop marker is picked by its generated cluster id. The wait above requires more than
        // one marker so the stops have loaded.
        val stop = (0 until view.markers.childCount).map(view.markers::getChildAt).single { it.contentDescription == "GENERATED_CLUSTERED_ID_45.76064.8588TRAM" }

        stop.performClick()
        Thread.sleep(HomeViewModel.MODE_UPDATE_DELAY)
        stop.performClick()
        val lines = view.detail.findViewById<RecyclerView>(R.id.lineDetailRecycler)
        // Waits until the list has a row and the first row's direction text has changed from "Line
        // T1".
        view.waitFor { (lines.adapter?.itemCount ?: 0) > 0 && row(lines).findViewById<TextView>(R.id.lineDirection).text.toString() != "Line T1" }
        assertEquals("Gare Centrale", view.detail.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(1, lines.adapter!!.itemCount)
        assertEquals("Porte Ouest", row(lines).findViewById<TextView>(R.id.lineDirection).text.toString())
    }

    @Test
    fun `a zone opens the detail sheet under its name`() {
        val view = home()
        // The zone is clicked through the view model directly. Idling 200 ms of looper time runs
        // delayed main-thread work before the polling wait.
        activity.getViewModel<HomeViewModel>().listItemClicked(ZoneItem("Z1", "Centre ville"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        view.waitFor { detail.findViewById<TextView>(R.id.title).text.toString() == "Centre ville" }
    }

    /**
     * Creates and binds a new holder for position 0, so its row can be read without the recycler
     * laying out children.
     */
    private fun row(list: RecyclerView) = list.adapter!!.let { adapter ->
        adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
    }
}
