/*
 * Checks the road map timeline's step rows by going through the app as a user would. roadmap
 * stores one saved journey holding the given steps when the home starts, and openRoadmap finds and
 * taps that journey's row among the home cards. The tests then read titles, next departures,
 * mission codes, bike-sharing blocks and step menus from the timeline list. Menus are bottom-sheet
 * dialogs found as Robolectric's latest dialog. Their effects are checked on the JourneyRepository
 * and AppNetworkManager held by Koin.
 */
package com.`is`.android.views.roadmapv2.timeline

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.`is`.android.views.home.bottomsheet.adapter.Journey
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.testing.tapSheetMenu
import com.calberio.testing.texts
import com.calberio.testing.homeCards
import com.calberio.testing.homeItems
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.calberio.webservice.core.data.ActionResponse
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.`is`.android.R
import com.`is`.android.domain.favorites.journey.FavoriteJourney
import com.`is`.android.domain.favorites.journey.SavedJourney
import com.`is`.android.domain.favorites.journey.datasource.LegacyFavoriteJourneyManager
import com.`is`.android.domain.network.location.line.Line
import com.`is`.android.domain.network.location.stop.Stop
import com.`is`.android.domain.trip.results.step.BikeSharingStationStep
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.Step
import com.`is`.android.views.MainActivity
import com.`is`.android.views.schedules.nextdeparturesv2.NextDeparturesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RoadmapTimelineTest {
    /**
     * Reassigned by each roadmap call; the activity getter reads through it on every access, so it
     * follows the latest controller.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() = stopKoin()

    private val gare = Stop("SA:GARE", "Gare Centrale", 45.7605, 4.859)
    private val bellerive = Stop("SA:BELL", "Place Bellerive", 45.77, 4.85)
    /**
     * The tests later expect this id among the avoided lines and this code "3" at the head of a
     * mission code.
     */
    private val line = Line("LUM:B3", "BUS", "3", lineColor = "#F46036", textLineColor = "#000000")

    /** The app started on a road map saved as "My trip" with [steps]; its row on the home opens it: the timeline. */
    private fun roadmap(vararg steps: Step): RecyclerView {
        // The block passed to startHome assigns a one-item list to LegacyFavoriteJourneyManager's
        // all, so the home can list "My trip" among its cards.
        controller = startHome {
            LegacyFavoriteJourneyManager(ApplicationProvider.getApplicationContext()).all =
                listOf(FavoriteJourney("F1", "My trip", SavedJourney("J1", null, null, "2026-01-05T08:00:00+01:00", listOf("BUS"), steps.toList())))
        }
        return openRoadmap()
    }

    /** Taps the saved road map's row of the home (the last card): the road map's timeline. */
    private fun openRoadmap(): RecyclerView {
        val cards = activity.homeCards
        var row: View? = null
        waitFor {
            // Each poll scrolls to the journey's position in the home items (0 through
            // coerceAtLeast while it isn't listed yet) so its row gets laid out. It then looks for
            // a child showing "My trip", and waitFor repeats until one is found.
            cards.scrollToPosition(cards.homeItems.indexOfFirst { it is Journey && it.name == "My trip" }.coerceAtLeast(0))
            row = (0 until cards.childCount).map(cards::getChildAt).firstOrNull { "My trip" in it.texts() }
            row != null
        }
        // The click goes to the row's itemContainer, not to the row's root view.
        row!!.findViewById<View>(R.id.itemContainer).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is RoadmapTimelineFragment }
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as ViewGroup
        // The timeline list is the screen root's first child, and it is returned only once at
        // least one row is laid out.
        return (screen.getChildAt(0) as RecyclerView).also { list -> waitFor { list.childCount > 0 } }
    }

    /**
     * Idles the main looper before reading the child, so pending binds and layout passes are done;
     * index is a position among laid-out children.
     */
    private fun RecyclerView.row(index: Int) = apply { shadowOf(Looper.getMainLooper()).idle() }.getChildAt(index)

    /**
     * Empty texts are dropped so unset TextViews don't count in the comparisons.
     */
    private fun shown(view: View) = view.texts().filter { it.isNotEmpty() }

    /** The entries of the menu that shows. */
    private fun menu() = (ShadowDialog.getLatestDialog() as BottomSheetDialog).window!!.decorView.texts().filter { it.isNotEmpty() }


    @Test
    fun `a public-transport step shows its stop's next departures, mission codes where the network shows them, and its menu`() {
        // Three steps: a plain step from Home, the bus step and a plain step at Bellerive. Row 1
        // is the bus step, titled with its from stop and closed by its to stop.
        val list = roadmap(Step(from = Stop("P", "Home")), PTStep(Modes.BUS, line, "Express", from = gare, to = bellerive), Step(from = bellerive))
        val step = list.row(1)
        assertEquals("Gare Centrale", step.findViewById<TextView>(R.id.step_title).text.toString())
        assertEquals("Place Bellerive", step.findViewById<TextView>(R.id.end_step_header_title).text.toString())
        waitFor { step.findViewById<ViewGroup>(R.id.timelineStepNextDepartureLayout).childCount > 0 }
        val departures = shown(step.findViewById(R.id.timelineStepNextDepartureLayout))
        // Exactly three departure texts, each either of the "N min" form or containing a digit.
        assertEquals(true, departures.size == 3 && departures.all { Regex("\\d+ min|.*\\d.*").matches(it) })
        // While the network lacks the mission option, the mission code layout stays empty.
        assertEquals(0, step.findViewById<ViewGroup>(R.id.timelineStepMissionCodeLayout).childCount)

        step.findViewById<View>(R.id.step_overflow).performClick()
        // This bus step sits between two other steps, and its menu lists all five entries, both
        // stop avoidances included.
        assertEquals(listOf("Line schedules", "Avoid this line", "Avoid the departure stop", "Avoid the arrival stop", "See on map"), menu())
        tapSheetMenu("Avoid this line")
        // The avoided line is read back from the JourneyRepository held by Koin, where the menu
        // entry records it.
        val journeys = KoinContextHandler.get().get<JourneyRepository>()
        assertEquals(listOf("LUM:B3"), journeys.avoidLines.map { it.id })
        step.findViewById<View>(R.id.step_overflow).performClick()
        tapSheetMenu("Line schedules")
        // Line schedules puts a NextDeparturesFragment into the container.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is NextDeparturesFragment }

        val networks = KoinContextHandler.get().get<AppNetworkManager>()
        // Adds the DISPLAY_MISSION_PLATFORM_LANE option with value 1 to the current network; a
        // timeline built afterwards shows mission codes instead of next departures.
        networks.network = networks.network.run { copy(options = options + AppNetwork.Option.IntOption("DISPLAY_MISSION_PLATFORM_LANE", 1)) }
        // Two pops leave the schedules and then the timeline, back to the home. openRoadmap then
        // taps the row again and builds a fresh timeline that reads the changed network.
        activity.supportFragmentManager.popBackStackImmediate()
        activity.supportFragmentManager.popBackStackImmediate()
        val missions = openRoadmap().row(1)
        waitFor { missions.findViewById<ViewGroup>(R.id.timelineStepMissionCodeLayout).childCount > 0 }
        assertEquals(0, missions.findViewById<ViewGroup>(R.id.timelineStepNextDepartureLayout).childCount)
        // A mission code starts with the line's code "3" followed by a space.
        assertEquals(true, shown(missions.findViewById(R.id.timelineStepMissionCodeLayout)).any { it.startsWith("3 ") })
    }

    @Test
    fun `a bike-sharing station step shows its station's blocks, its action, and sees it on the map`() {
        // An OPEN station with 4 bikes, 0 stands and a 0.8 chance of finding a bike.
        val station = BikeSharingStationStep.BikeSharingStation("BS1", "Station Bellerive", "LUM", "OPEN", 4, 0, chance = BikeSharingStationStep.Chance(bikes = 0.8), lat = 45.77, lon = 4.85)
        val list = roadmap(BikeSharingStationStep(station, getOn = true, totalcost = 150, actions = listOf(ActionResponse("PRIMARY", "Book", "https://example.invalid/book"))))
        val step = list.row(0)
        // Blocks come as label and value pairs: the chance 0.8 shows as "80%" and totalcost 150 as
        // "1.50 €", so the cost is counted in hundredths.
        assertEquals(listOf("Station", "Station Bellerive", "Available bikes", "4 bikes", "Free stands", "0 stands",
            "80% chance of finding a bike", "80%", "Price", "1.50 €"), shown(step.findViewById(R.id.flowLayoutBlocks)))
        // The label of the PRIMARY action fills the primary button.
        assertEquals("Book", step.findViewById<TextView>(R.id.primary_button).text.toString())

        step.findViewById<View>(R.id.seeMap).performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        // The geo URI puts the station's coordinates both as the centre and in the query, followed
        // by its URL-encoded name in brackets.
        assertEquals("geo:45.77,4.85?q=45.77,4.85(Station%20Bellerive)", map.data.toString())
    }

    @Test
    fun `a journey's first and last stops can't be avoided`() {
        // In a one-step journey the step's from and to stops are the journey's first and last, so
        // neither stop avoidance appears in the menu.
        roadmap(PTStep(Modes.BUS, line, from = gare, to = bellerive)).row(0).findViewById<View>(R.id.step_overflow).performClick()
        assertEquals(listOf("Line schedules", "Avoid this line", "See on map"), menu())
    }

    @Test
    fun `an offline station shows neither bikes nor stands`() {
        // An OFFLINE station drops both the bikes and stands blocks even with 4 bikes and 2
        // stands. With no chance given, only the station and price blocks remain.
        val station = BikeSharingStationStep.BikeSharingStation("BS1", "Station Bellerive", "LUM", "OFFLINE", 4, 2)
        val step = roadmap(BikeSharingStationStep(station, totalcost = 150)).row(0)
        assertEquals(listOf("Station", "Station Bellerive", "Price", "1.50 €"), shown(step.findViewById(R.id.flowLayoutBlocks)))
    }
}
