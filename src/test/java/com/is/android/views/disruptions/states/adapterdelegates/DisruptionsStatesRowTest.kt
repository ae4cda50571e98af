/*
 * Binds a favourite-line disruptions holder directly, reusing the boards list as its parent and
 * the activity as its context. It then reads the disruption names the holder adds to its layout.
 * Lazy properties start the home screen and open the boards only on first use, once per test. Each
 * call to rows builds a new holder, so bindings do not carry over between the three cases.
 */
package com.`is`.android.views.disruptions.states.adapterdelegates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calberio.testing.screen
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.`is`.android.R
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.network.location.line.Line
import com.`is`.android.views.disruptions.boards.DisruptionsBoardsFragment
import com.`is`.android.views.settings.general.openFromMenu
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesFavLineDisruptionsAdapterItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DisruptionsStatesRowTest {
    @After
    fun tearDown() = stopKoin()

    /** The menu's disruption boards, opened from the launcher activity: their list holds the rows. */
    private val activity by lazy { startHome().get().apply { openFromMenu(R.string.menu_item_disruptions) } }
    /**
     * The test waits until the boards fragment is on screen before taking its recycler.
     */
    private val list by lazy { activity.run { waitFor { screen is DisruptionsBoardsFragment }; screen!!.requireView().findViewById<RecyclerView>(R.id.recycler_view) } }

    /**
     * The line is bus 1 North, the third argument is passed as true, and refreshing defaults to
     * false. One name is returned per child of disruptions_layout.
     */
    private fun rows(disruptions: List<LinesDisruption>, refreshing: Boolean = false): List<String> {
        val holder = DisruptionsStatesFavLineDisruptionsAdapterDelegate.DisruptionsStatesFavLineDisruptionsHolder(activity.layoutInflater, list)
        holder.bindView(activity, DisruptionsStatesFavLineDisruptionsAdapterItem(Line("L:1", "BUS", "1", "North"), disruptions, true, refreshing))
        val layout = holder.itemView.findViewById<ViewGroup>(R.id.disruptions_layout)
        return (0 until layout.childCount).map { layout.getChildAt(it).findViewById<TextView>(R.id.disruption_name).text.toString() }
    }

    /**
     * The display name is "id criticity", so each shown row tells which entry survived.
     */
    private fun disruption(id: String, criticity: String) = LinesDisruption(id, "TRAFFIC", criticity, "$id $criticity")

    @Test
    fun `a line's disruptions show once each, the worst first, none shows normal traffic, a refresh nothing`() {
        // The repeated a is shown once, and CRITICAL comes before MINOR whatever the input order.
        assertEquals(listOf("b CRITICAL", "a MINOR"), rows(listOf(disruption("a", "MINOR"), disruption("b", "CRITICAL"), disruption("a", "MINOR"))))
        // An empty list shows a single Normal traffic row.
        assertEquals(listOf("Normal traffic"), rows(emptyList()))
        // While refreshing, even a real disruption adds no row.
        assertEquals(emptyList<String>(), rows(listOf(disruption("a", "MINOR")), refreshing = true))
    }
}
