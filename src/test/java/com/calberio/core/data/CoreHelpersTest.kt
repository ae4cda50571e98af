/*
 * Robolectric tests of network-option helpers and of the disruption icon lookup. network() copies
 * the AppNetwork held by the Koin AppNetworkManager and replaces its options with only the given
 * ones, so each assertion sees exactly the options it lists. Koin is stopped after each test.
 */
package com.calberio.core.data

import com.calberio.core.R
import com.calberio.core.data.network.getMaximumTripFutureDate
import com.calberio.core.data.network.hasMissionPlatformsEnabled
import com.calberio.core.data.network.shouldDisplayCompass
import com.calberio.core.data.view.DisruptionHelper
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetwork.Option.IntOption
import com.calberio.model.core.data.network.AppNetwork.Option.StringOption
import com.calberio.model.core.data.network.AppNetworkManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreHelpersTest : KoinComponent {
    private fun network(vararg options: AppNetwork.Option) = get<AppNetworkManager>().network.copy(options = options.toList())

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `trips reach as many days ahead as the network's positive option says, as text or number`() {
        // The expected date is computed before the calls, so the assertion allows a 60 000 ms
        // delta for the time in between. The text "3" and the number 3 must both give now plus
        // three days.
        val inThreeDays = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3)
        for (option in listOf(StringOption("TPJOURNEY_NBDAYFUTUR", "3"), IntOption("TPJOURNEY_NBDAYFUTUR", 3))) {
            assertEquals(inThreeDays.toDouble(), network(option).getMaximumTripFutureDate()!!.time.toDouble(), 60_000.0)
        }
        // Non-numeric text, zero and a missing option each give null, because zero counts as not
        // positive.
        assertNull(network(StringOption("TPJOURNEY_NBDAYFUTUR", "three")).getMaximumTripFutureDate())
        assertNull(network(IntOption("TPJOURNEY_NBDAYFUTUR", 0)).getMaximumTripFutureDate())
        assertNull(network().getMaximumTripFutureDate())
    }

    @Test
    fun `the compass hides on its option whatever its value, mission platforms show on the number 1 only`() {
        // With no options the compass shows. The mere presence of DISABLE_COMPASS hides it, even
        // when its value is "false".
        assertTrue(network().shouldDisplayCompass())
        assertFalse(network(StringOption("DISABLE_COMPASS", "false")).shouldDisplayCompass())
        // Mission platforms need an IntOption equal to 1: the string "1" and the number 2 both
        // leave them off.
        assertTrue(network(IntOption("DISPLAY_MISSION_PLATFORM_LANE", 1)).hasMissionPlatformsEnabled())
        assertFalse(network(StringOption("DISPLAY_MISSION_PLATFORM_LANE", "1")).hasMissionPlatformsEnabled())
        assertFalse(network(IntOption("DISPLAY_MISSION_PLATFORM_LANE", 2)).hasMissionPlatformsEnabled())
    }

    @Test
    fun `a disruption's icon follows its category and criticity, NONE first`() {
        // The NONE category maps to its own icon whatever the criticity. The lowercase category
        // "info" with MINOR gives the medium disruption icon.
        assertEquals(R.drawable.ic_disruption_none, DisruptionHelper.getDrawableRes("NONE", "CRITICAL"))
        assertEquals(R.drawable.ic_minor_trafic_info, DisruptionHelper.getDrawableRes("TRAFFIC", "MINOR"))
        assertEquals(R.drawable.ic_critical_construction, DisruptionHelper.getDrawableRes("WORK", "CRITICAL"))
        assertEquals(R.drawable.ic_medium_disruption, DisruptionHelper.getDrawableRes("info", "MINOR"))
    }
}
