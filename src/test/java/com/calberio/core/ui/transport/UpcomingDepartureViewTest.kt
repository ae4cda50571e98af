/*
 * Robolectric tests of UpcomingDepartureView.setSchedule, using one view built per test instance
 * on the application context. Each test feeds it a StopPointTimeSchedule and checks visibility,
 * text and text colour by real-time status. schedule() fixes all other constructor arguments and
 * varies only the status and the info text.
 */
package com.calberio.core.ui.transport

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.R
import com.calberio.model.core.data.place.RealTimeStatus
import com.calberio.model.core.data.place.StopPointTimeSchedule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class UpcomingDepartureViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val view = UpcomingDepartureView(context)

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The wait is 4 with unit "min", which the real-time case must show as "4 min".
     */
    private fun schedule(realTime: RealTimeStatus, info: String? = null) = StopPointTimeSchedule(
        Date(), null, null, "D1", "Lille", null, null, null, null, null, null, Date(), 4, "min", true, true, realTime, null, Date(), null, info
    )

    @Test
    fun `a real-time departure shows its wait in the real-time colour`() {
        view.setSchedule(schedule(RealTimeStatus.REALTIME))

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("4 min", view.text.toString())
        assertEquals(context.getColor(R.color.realtime_view_realtime_color), view.currentTextColor)
    }

    @Test
    fun `an info departure shows its info and a theoretic one is black`() {
        // DISPLAYINFO shows the info text instead of the wait. THEORETIC then gives black text on
        // the same view.
        view.setSchedule(schedule(RealTimeStatus.DISPLAYINFO, info = "Arrêt reporté"))
        assertEquals("Arrêt reporté", view.text.toString())

        view.setSchedule(schedule(RealTimeStatus.THEORETIC))
        assertEquals(context.getColor(android.R.color.black), view.currentTextColor)
    }

    @Test
    fun `no departure hides the view`() {
        // A null schedule hides the view with GONE rather than INVISIBLE.
        view.setSchedule(null)

        assertEquals(View.GONE, view.visibility)
    }
}
