package com.`is`.android.views.plans

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.calberio.feature.transport.networkplans.domain.MapDownloaderService
import com.calberio.feature.transport.networkplans.domain.NetworkPlan
import com.calberio.testing.useStubs
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.`is`.android.R
import com.`is`.android.views.menu.MenuFragment
import java.io.File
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
class NetworkPlansDispatcherTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    private fun until(condition: () -> Boolean) {
        repeat(100) { if (!condition()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        assertTrue(condition())
    }

    /** The row of [position], bound by the list's own adapter. */
    private fun RecyclerView.row(position: Int): View = adapter!!.let { adapter ->
        adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    @Test
    fun `the menu's plan entry lists the server's plans, and a plan downloads, shows its notification and then opens`() {
        useStubs()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MenuFragment()).commitNow()
        val menu = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as RecyclerView
        (0 until menu.adapter!!.itemCount).map { menu.row(it) }.first { it.findViewById<TextView>(R.id.menu_item_title).text == "Maps" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as RecyclerView
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as AsyncListDifferDelegationAdapter<NetworkPlan>
        until { adapter.itemCount == 1 }
        val row = list.row(0)
        assertEquals("Lumen network", row.findViewById<TextView>(R.id.planSingleItemName).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.planSingleItemInfo).text.startsWith("PDF - "))

        row.performClick()
        until { (adapter.items[0] as NetworkPlan.PlanItem).downloading }
        val start = shadowOf(app).nextStartedService
        Robolectric.buildService(MapDownloaderService::class.java, start).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        until { notifications.allNotifications.any { it.actions?.size == 1 } }
        until { (adapter.items[0] as NetworkPlan.PlanItem).plan.savedFileName != null }
        val saved = (adapter.items[0] as NetworkPlan.PlanItem).plan.savedFileName!!
        assertTrue(File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), saved).length() > 0)

        list.row(0).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }
}
