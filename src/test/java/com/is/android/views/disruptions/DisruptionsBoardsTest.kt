/*
 * Opens the disruption boards from the home screen's menu and checks the rows of disrupted lines.
 * It then starts the activity that a row's click requests and checks that activity's list and its
 * current and future tabs. The rows helper builds and binds one view holder for each adapter
 * position, so its results do not depend on which children the RecyclerView has laid out. The main
 * looper is idled after each step that posts work.
 */
package com.`is`.android.views.disruptions

import android.os.Looper
import com.calberio.testing.waitFor
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calberio.testing.screen
import com.calberio.testing.startHome
import com.calberio.testing.texts
import com.google.android.material.button.MaterialButton
import com.`is`.android.R
import com.`is`.android.views.disruptions.boards.DisruptionsBoardsFragment
import com.`is`.android.views.disruptions.linedisruptionsv2.DisruptionsV2Activity
import com.`is`.android.views.settings.general.openFromMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DisruptionsBoardsTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Each position gets its own new holder of the right view type, bound at that position. The
     * holders are not attached to the list.
     */
    private fun RecyclerView.rows(): List<View> = (0 until adapter!!.itemCount).map {
        adapter!!.createViewHolder(this, adapter!!.getItemViewType(it)).also { holder -> adapter!!.bindViewHolder(holder, it) }.itemView
    }

    @Test
    fun `the menu's disruptions list the disrupted lines, and a line opens its current and future disruptions, one time tab always checked`() {
        val activity = startHome().get()
        activity.openFromMenu(R.string.menu_item_disruptions)
        waitFor { activity.screen is DisruptionsBoardsFragment }

        val list = activity.screen!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The boards load asynchronously, so the test waits for a first item.
        waitFor { list.adapter!!.itemCount > 0 }
        val rows = list.rows()
        // Only the texts of interest are kept, so other labels in the row do not matter.
        assertEquals(listOf("T1", "Street festival"), rows[0].texts().filter { it == "T1" || it == "Street festival" })
        // The failure message prints every row's texts.
        assertTrue(rows.map { it.texts() }.toString(), rows[1].texts().containsAll(listOf("2", "Works at Place Bellerive")))

        // The click only records the intent with the shadow, so the activity is built from that
        // intent by hand.
        rows[1].performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val screen = Robolectric.buildActivity(DisruptionsV2Activity::class.java, intent).setup().get()
        // Work that the new activity posted is run before its fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val disruptions = page.findViewById<RecyclerView>(R.id.recycler_view)
        // This line has exactly one current disruption, with its title, a "2" and a stop message
        // among the texts.
        val row = disruptions.rows().single().texts()
        assertTrue(row.toString(), row.containsAll(listOf("Works at Place Bellerive", "2")))
        assertTrue(row.any { it.contains("Stop Place Bellerive is not served") })

        val current = page.findViewById<MaterialButton>(R.id.time_filter_current_radio_button)
        current.performClick() // the checked tab, tapped again, stays checked with its disruptions
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current.isChecked)
        assertEquals(1, disruptions.adapter!!.itemCount)

        page.findViewById<View>(R.id.time_filter_future_radio_button).performClick() // nothing to come on this line
        // An empty future list hides the recycler and shows the no-disruption text.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.no_disruption_text).visibility)
        assertEquals(View.GONE, disruptions.visibility)
    }
}
