/*
 * Exercises the network plans screen from the home. openPlans starts the home, taps the
 * network-maps card's general plans entry and returns the screen's tab bar and list. One test
 * walks the local tab through a group, one plan, its download service, its notification and its
 * opening. The other opens the schematic plan in its tiled viewer. Rows are built through the
 * list's own adapter instead of from laid-out children. Items are read from its
 * AsyncListDifferDelegationAdapter and polled with waitFor, because the differ computes list
 * changes off the main thread.
 */
package com.`is`.android.views.plans

import android.app.Application
import com.calberio.testing.homeCards
import com.calberio.testing.screen
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.`is`.android.views.MainActivity
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calberio.feature.transport.networkplans.domain.MapDownloaderService
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.feature.transport.networkplans.ui.NetworkSchematicPlanFragment
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.`is`.android.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkPlansDispatcherTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Set by openPlans; the schematic test reads it again to find the viewer screen.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = stopKoin()

    /** The row of [position], bound by the list's own adapter. */
    private fun RecyclerView.row(position: Int): View = adapter!!.let { adapter ->
        adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /** The plans screen, opened from the home's network-maps card: its tabs and its list. */
    private fun openPlans(): Pair<TabLayout, RecyclerView> {
        activity = startHome().get()
        // The card's views are not there right after start, so the test waits until the general
        // plans layout exists before clicking it.
        waitFor { activity.homeCards.findViewById<View>(R.id.generalPlansLayout) != null }
        activity.homeCards.findViewById<View>(R.id.generalPlansLayout).performClick()
        waitFor { activity.screen is NetworkPlansDispatcher }
        val screen = activity.screen!!.requireView() as ViewGroup
        // The tab bar and the list are taken by their child positions, 0 and 1, in the screen's
        // root ViewGroup.
        return screen.getChildAt(0) as TabLayout to screen.getChildAt(1) as RecyclerView
    }

    @Suppress("UNCHECKED_CAST")
    private val RecyclerView.items get() = (adapter as AsyncListDifferDelegationAdapter<NetworkPlan>).items

    @Test
    fun `the local plans list their groups, a group its plans, and a plan downloads, shows its notification and then opens`() {
        val (tabs, list) = openPlans()
        // This network shows only the schematic and local tabs; index 1, the local tab, is
        // selected next.
        assertEquals(listOf("SCHEMATIC", "LOCAL"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        tabs.getTabAt(1)!!.select()
        // The local tab holds two items, and the row at position 1 is the group checked below.
        waitFor { list.items.size == 2 }
        val group = list.row(1)
        assertEquals("Around Porte Ouest (3)", group.findViewById<TextView>(R.id.planGroupItemName).text.toString())
        assertEquals("1 maps", group.findViewById<TextView>(R.id.planGroupItemInfo).text.toString())

        group.performClick()
        // Tapping the group replaces the list's content with a single PlanItem, the group's plan.
        waitFor { list.items.singleOrNull() is NetworkPlan.PlanItem }
        val row = list.row(0)
        assertEquals("Porte Ouest district", row.findViewById<TextView>(R.id.planSingleItemName).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.planSingleItemInfo).text.startsWith("PDF - "))

        row.performClick()
        // The click only marks the item as downloading and starts MapDownloaderService.
        // Robolectric records started services without running them, so the test builds the
        // service from the recorded intent and calls startCommand itself.
        waitFor { (list.items[0] as NetworkPlan.PlanItem).downloading }
        val start = shadowOf(app).nextStartedService
        Robolectric.buildService(MapDownloaderService::class.java, start).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The download shows through a posted notification that carries exactly one action.
        waitFor { notifications.allNotifications.any { it.actions?.size == 1 } }
        waitFor { (list.items[0] as NetworkPlan.PlanItem).plan.savedFileName != null }
        val saved = (list.items[0] as NetworkPlan.PlanItem).plan.savedFileName!!
        // The saved file in the app's external Documents directory must match the stub PDF byte
        // for byte. The stub's path is relative to the test's working directory.
        assertArrayEquals(File("../stubs/data/plan-west.pdf").readBytes(), File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), saved).readBytes())

        list.row(0).performClick()
        // Once the file is saved, a tap opens it through a chooser intent instead of downloading
        // it again.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun `the schematic plan opens in the tiled viewer, which hints at zooming`() {
        val (_, list) = openPlans()
        // The schematic tab is selected at first and lists exactly one plan.
        waitFor { list.items.size == 1 }
        assertEquals("Lumen network", list.row(0).findViewById<TextView>(R.id.planSingleItemName).text.toString())

        list.row(0).performClick()
        waitFor { activity.screen is NetworkSchematicPlanFragment }
        val viewer = activity.screen!!
        val tiles = viewer.requireView() as ViewGroup
        // The tiles are ImageView children of the viewer's root, and the first one must already
        // hold a decoded bitmap.
        assertTrue(tiles.childCount > 0)
        assertTrue((tiles.getChildAt(0) as ImageView).drawable is BitmapDrawable)

        // the hint comes when the plan is left unzoomed for three seconds
        waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
    }
}
