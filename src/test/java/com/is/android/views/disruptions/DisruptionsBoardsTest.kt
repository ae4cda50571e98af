package com.`is`.android.views.disruptions

import android.os.Looper
import com.calberio.testing.waitFor
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calberio.testing.JsonServer
import com.calberio.testing.texts
import com.calberio.testing.startHome
import com.calberio.testing.useStubs
import com.google.android.material.button.MaterialButton
import com.`is`.android.R
import com.`is`.android.views.disruptions.boards.DisruptionsBoardsFragment
import com.`is`.android.views.disruptions.linedisruptionsv2.DisruptionsV2Activity
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsV2Fragment
import com.`is`.android.views.settings.general.clickRow
import com.`is`.android.views.settings.general.openFromMenu
import com.kennyc.view.MultiStateView
import fr.valratix.ilevia.domain.menu.MenuFragmentIlevia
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

    private fun RecyclerView.rows(): List<View> = (0 until adapter!!.itemCount).map {
        adapter!!.createViewHolder(this, adapter!!.getItemViewType(it)).also { holder -> adapter!!.bindViewHolder(holder, it) }.itemView
    }

    private fun FragmentActivity.shown(): Fragment = supportFragmentManager.findFragmentById(android.R.id.content)!!

    @Test
    fun `the menu's disruptions list the disrupted lines, and a line opens its current and future disruptions`() {
        useStubs()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MenuFragmentIlevia()).commitNow()
        val menu = activity.shown().requireView() as RecyclerView
        menu.rows().first { R.id.menu_item_title.let { id -> it.findViewById<TextView>(id).text == "Disruptions" } }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val boards = activity.shown() as DisruptionsBoardsFragment
        val list = boards.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.adapter!!.itemCount > 0 }
        val rows = list.rows()
        assertEquals(listOf("T1", "Street festival"), rows[0].texts().filter { it == "T1" || it == "Street festival" })
        assertTrue(rows.map { it.texts() }.toString(), rows[1].texts().containsAll(listOf("2", "Works at Place Bellerive")))

        rows[1].performClick()
        val intent = shadowOf(activity).nextStartedActivity
        val screen = Robolectric.buildActivity(DisruptionsV2Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val disruptions = page.findViewById<RecyclerView>(R.id.recycler_view)
        val row = disruptions.rows().single().texts()
        assertTrue(row.toString(), row.containsAll(listOf("Works at Place Bellerive", "2")))
        assertTrue(row.any { it.contains("Stop Place Bellerive is not served") })

        page.findViewById<View>(R.id.time_filter_future_radio_button).performClick() // nothing to come on this line
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.no_disruption_text).visibility)
        assertEquals(View.GONE, disruptions.visibility)
    }

    @Test
    fun `a line's disruptions are fetched for it, and a failure offers a retry that loads them`() {
        var fail = true
        val board = """{"subNetworks":[{"id":"S","name":"Trams","lines":[{"id":"L:7","sName":"7","mode":"BUS",
            "disruptions":{"currents":[{"id":"d1"}],"futures":[]}}]}],
            "disruptions":[{"id":"d1","category":"WORK","criticity":"MINOR","title":"Detour","messages":["Via <b>Main St</b>"],
            "lines":[{"id":"L:7","sName":"7"}]}]}"""
        JsonServer { if (fail) 500 to "{}" else 200 to board }.use { server ->
            useStubs(v3 = server.url)
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LineDisruptionsV2Fragment.newInstance("L:7")).commitNow()
            val page = activity.shown().requireView()
            val states = page.findViewById<MultiStateView>(R.id.multi_state_view)
            waitFor { states.viewState == MultiStateView.VIEW_STATE_ERROR }

            fail = false
            page.findViewById<View>(R.id.error_retry).performClick()
            waitFor { states.viewState == MultiStateView.VIEW_STATE_CONTENT }
            assertEquals("/networks/1/disruptions/boards/lines", server.requests.last().path)
            assertTrue(server.requests.last().uri.query.contains("lineId=L:7"))
            assertTrue(page.findViewById<RecyclerView>(R.id.recycler_view).rows().single().texts().containsAll(listOf("Detour", "Via Main St")))
        }
    }

    @Test
    fun `a line with a feed shows it under the Twitter tab`() {
        useStubs()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LineDisruptionsV2Fragment.newInstance("LUM:B2", true, null, "BUS", true)).commitNow()
        val page = activity.shown().requireView()
        val web = page.findViewById<WebView>(R.id.twitterDisruptionContainer)
        waitFor { shadowOf(web).lastLoadData != null }

        page.findViewById<View>(R.id.time_filter_twitter_radio_button).performClick()
        assertEquals(View.VISIBLE, web.visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.recycler_view).visibility)
        assertTrue(shadowOf(web).lastLoadData.data.contains("Works at Place Bellerive"))
    }

    @Test
    fun `the checked time tab of a line's disruptions, tapped again, stays checked with its disruptions`() {
        val activity = startHome().get()
        activity.openFromMenu(R.string.menu_item_disruptions)
        activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .clickRow { it.texts().contains("Works at Place Bellerive") }
        val screen = Robolectric.buildActivity(DisruptionsV2Activity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val disruptions = page.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { disruptions.adapter!!.itemCount == 1 }

        val current = page.findViewById<MaterialButton>(R.id.time_filter_current_radio_button)
        current.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current.isChecked)
        assertEquals(1, disruptions.adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(R.id.no_disruption_text).visibility)
    }
}
