package com.`is`.android.views.elevator.crowdsourcing.model

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.`is`.android.domain.accessiblity.CrowdSourcingElevator
import com.`is`.android.domain.accessiblity.CrowdSourcingElevatorStopArea
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrowdSourcingElevatorAdapterItemTest {
    private val res = ApplicationProvider.getApplicationContext<Context>().resources

    @After
    fun tearDown() = stopKoin()

    private fun item(end: String?, state: String = "NOT_AVAILABLE", actions: List<String> = listOf("AVAILABLE")) = CrowdSourcingElevatorAdapterItem(
        CrowdSourcingElevatorStopArea("S"), CrowdSourcingElevator("E", state, end, CrowdSourcingElevator.Crowdsourcing(2, actions))
    )

    @Test
    fun `the end of an outage shows as a date, or as sent when it does not parse`() {
        assertEquals("Back in service expected on 01/05/2026", item("2026-05-01T09:05:00+0200").getPrevisionEndDateText(res))
        assertEquals("Back in service expected on soon", item("soon").getPrevisionEndDateText(res))
    }

    @Test
    fun `riders are offered the state the elevator is not in, and see how many reported it`() {
        val out = item("soon")
        assertEquals("Out of order", out.statusText)
        assertEquals("Report as working", out.getReportButtonText(res))
        assertEquals("2 reports: working", out.getReportCountText(res))
        assertTrue(out.displayReportButton && out.displayReportCountText && out.displayPrevisionStateViews)
        val working = item("soon", "AVAILABLE", listOf("NOT_AVAILABLE"))
        assertFalse(working.displayPrevisionStateViews)
        assertFalse(working.copy(reported = true).displayReportButton)
    }
}
