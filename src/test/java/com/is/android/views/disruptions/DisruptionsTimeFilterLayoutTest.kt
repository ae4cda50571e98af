package com.`is`.android.views.disruptions

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calberio.testing.startHome
import com.calberio.testing.texts
import com.calberio.testing.waitFor
import com.google.android.material.button.MaterialButton
import com.`is`.android.R
import com.`is`.android.views.disruptions.linedisruptionsv2.DisruptionsV2Activity
import com.`is`.android.views.settings.general.clickRow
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
class DisruptionsTimeFilterLayoutTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the checked time tab of a line's disruptions, tapped again, stays checked with its disruptions`() {
        val activity = startHome().get()
        activity.openFromMenu(R.string.menu_item_disruptions)
        val boards = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        boards.clickRow { it.texts().contains("Works at Place Bellerive") }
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
