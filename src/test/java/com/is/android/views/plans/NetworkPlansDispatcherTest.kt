package com.`is`.android.views.plans

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkPlansDispatcherTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the network's schematic plans are listed from the server and a plan opens in a viewer`() {
        useStubs()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, NetworkPlansDispatcher()).commitNow()
        val list = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as ListView
        repeat(50) { if (list.adapter?.count != 1) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }

        val row = list.adapter.getView(0, null, list)
        assertEquals("Lumen network", row.findViewById<TextView>(android.R.id.text1).text.toString())
        list.performItemClick(row, 0, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Stubs.url + "files/plan.pdf", intent.dataString)
    }
}
