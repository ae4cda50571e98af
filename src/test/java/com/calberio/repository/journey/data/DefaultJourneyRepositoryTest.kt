/*
 * Tests DefaultJourneyRepository against a JsonServer that returns two fixed journeys. The status
 * the server answers with can be changed mid-test. The repository is built directly with a tag
 * manager whose delegate collects every tag, so the tracking values can be checked. Avoided lines
 * are checked through the repository and the "avoided_journey_items" preferences file. The first
 * test uses the full stub graph and the real backend path instead of this server.
 */
package com.calberio.repository.journey.data

import android.content.Context
import com.calberio.model.core.data.journey.AvoidLine
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.model.core.data.place.Poi
import com.calberio.sdk.models.ISTag
import com.calberio.sdk.result.Result
import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.testing.JsonServer
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultJourneyRepositoryTest : KoinComponent {
    /**
     * The server reads this on every request, so changing it changes the next response.
     */
    private var status = 200
    private val server = JsonServer { status to JOURNEYS }
    private val tags = mutableListOf<ISTag<*>>()
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("avoided_journey_items", Context.MODE_PRIVATE)
    /**
     * Lazy: useStubs with this server as the v3 URL runs on first access. The delegate assumes the
     * tag list is non-null.
     */
    private val repository by lazy {
        useStubs(v3 = server.url)
        DefaultJourneyRepository(SDKTagManager(listOf(object : SDKTagDelegate {
            override fun track(key: String, type: String?, tags: List<ISTag<*>>?, updatePeople: Boolean) { this@DefaultJourneyRepositoryTest.tags += tags!! }
        })), get(), get(), get())
    }
    private val request = JourneyRequest(JourneyRequest.From(Poi("A", LatLng(45.76, 4.83))), JourneyRequest.To(Poi("B", LatLng(45.77, 4.86))))

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun aJourneySearchReachesTheBackend() = runBlocking {
        useStubs()
        // The repository from the graph needs WorkManager to be initialised first.
        initWorkManager()
        val groups = (get<JourneyRepository>().getJourney("PT", 1, request) as Result.Success).data
        assertTrue(groups.flatMap { it.journeys }.isNotEmpty())
    }

    @Test
    fun searchThenStartTheRoadMapOfAJourney() = runBlocking {
        val groups = (repository.getJourney("PT", 1, request) as Result.Success).data
        // One search makes exactly one POST, to the network and mode path.
        assertEquals("[POST /networks/1/journeys/PT]", "${server.requests}")
        assertEquals(listOf("J1", "J2"), groups.single().journeys.map { it.id })

        val item = repository.startRoadMapWithJourneyItem("PT", "J2")!!
        // J2 is the second journey of the group, so its index is 1.
        assertEquals(1 to "PT", item.index to item.journeyType)
        val tagged = tags.associate { it.key to it.value }
        // 3900 seconds is 65 minutes.
        assertEquals(65, tagged["ri time"])
        // J2 is not the fastest, because J1 takes 3600 seconds.
        assertEquals(false, tagged["ri fastest"])
        // Walking legs are left out, so the modes are BUS and TRAIN, and two transit legs make one
        // connection.
        assertEquals("BUS, TRAIN" to 1, tagged["ri mode connection"] to tagged["ri nb connection"])
        assertEquals("no msp", tagged["msp"])
    }

    @Test
    fun failedSearchForgetsTheModesEarlierJourneys() = runBlocking {
        repository.getJourney("PT", 1, request)
        status = 500
        // After a failed search for PT, the journeys that mode kept from the earlier search are
        // gone.
        assert(repository.getJourney("PT", 1, request) is Result.Error)
        assertNull(repository.getJourney("J1"))
        assertNull(repository.startRoadMapWithJourneyItem("PT", "J1"))
    }

    @Test
    fun avoidedLinesAreReplacedByIdAndUnreadableOnesSkipped() {
        repository.avoidLine(AvoidLine("L1", "Line 1", "OP1"))
        repository.avoidLine(AvoidLine("L1", "Line 1 bis", "OP1"))
        repository.avoidLine(AvoidLine("L2", "Line 2", null))
        repository.removeAvoidedLine("L2")
        // Adds an entry with no id directly to the stored JSON list. Reading it back must skip
        // that entry.
        preferences.edit().putString("avoided_lines", preferences.getString("avoided_lines", null)!!.replace("]", ",{\"name\":\"no id\"}]")).apply()
        // The second L1 replaced the first, L2 was removed, and the entry with no id is skipped.
        assertEquals(listOf(AvoidLine("L1", "Line 1 bis", "OP1")), repository.avoidLines)
    }

    private companion object {
        /**
         * One group holding J1 (3600 s, walk then bus) and J2 (3900 s, walk, bus, walk, train).
         */
        const val JOURNEYS = """{"groups":[{"results":{"journeysId":"JS1","journeys":[
            {"id":"J1","totaltime":3600,"modes":["WALK","BUS"],"paths":[{"mode":"WALK"},{"mode":"BUS"}]},
            {"id":"J2","totaltime":3900,"modes":["WALK","BUS","WALK","TRAIN"],"paths":[{"mode":"WALK"},{"mode":"BUS"},{"mode":"WALK"},{"mode":"TRAIN"}]}]}}]}"""
    }
}
