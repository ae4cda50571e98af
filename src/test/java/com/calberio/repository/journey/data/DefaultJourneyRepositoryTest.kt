package com.calberio.repository.journey.data

import android.content.Context
import com.calberio.model.core.data.journey.AvoidLine
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.journey.koin.getJourneyModule
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import com.calberio.sdk.models.ISTag
import com.calberio.sdk.result.Result
import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.koin.getSdkTagManagerModule
import com.calberio.testing.JsonServer
import com.calberio.testing.TestNetworkManager
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultJourneyRepositoryTest {
    private var status = 200
    private val server = JsonServer { status to JOURNEYS }
    private val tags = mutableListOf<ISTag<*>>()
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
    private val repository = DefaultJourneyRepository(
        SDKTagManager(listOf(object : SDKTagDelegate {
            override fun track(key: String, type: String?, tags: List<ISTag<*>>?, updatePeople: Boolean) { this@DefaultJourneyRepositoryTest.tags += tags!! }
        })),
        JourneyRemoteDataSource(createWebService(OkHttpClient(), server.url), TestNetworkManager()),
        TestNetworkManager(),
        AvoidJourneyDataSource(preferences)
    )
    private val request = JourneyRequest(JourneyRequest.From(Poi("A", LatLng(45.1, 4.1))), JourneyRequest.To(Poi("B", LatLng(45.2, 4.2))))

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun journeyModuleServesTheRepository() = runBlocking {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(getJourneyModule(), getSdkTagManagerModule(), module {
                single { OkHttpClient() }; single { BaseUrlString.V3(server.url) }; single<AppNetworkManager> { TestNetworkManager() }
            })
        }
        assert(KoinContextHandler.get().get<JourneyRepository>().getJourney("PT", 1, request) is Result.Success)
    }

    @Test
    fun searchThenStartTheRoadMapOfAJourney() = runBlocking {
        val groups = (repository.getJourney("PT", 1, request) as Result.Success).data
        assertEquals(listOf("POST /networks/1/journeys/PT"), server.requests)
        assertEquals(listOf("J1", "J2"), groups.single().journeys.map { it.id })

        val item = repository.startRoadMapWithJourneyItem("PT", "J2")!!
        assertEquals(1 to "PT", item.index to item.journeyType)
        val tagged = tags.associate { it.key to it.value }
        assertEquals(65, tagged["ri time"])
        assertEquals(false, tagged["ri fastest"])
        assertEquals("BUS, TRAIN" to 1, tagged["ri mode connection"] to tagged["ri nb connection"])
        assertEquals("no msp", tagged["msp"])
    }

    @Test
    fun failedSearchForgetsTheModesEarlierJourneys() = runBlocking {
        repository.getJourney("PT", 1, request)
        status = 500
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
        preferences.edit().putString("avoided_lines", preferences.getString("avoided_lines", null)!!.replace("]", ",{\"name\":\"no id\"}]")).apply()
        assertEquals(listOf(AvoidLine("L1", "Line 1 bis", "OP1")), repository.avoidLines)
    }

    private companion object {
        const val JOURNEYS = """{"groups":[{"results":{"journeysId":"JS1","journeys":[
            {"id":"J1","totaltime":3600,"modes":["WALK","BUS"],"paths":[{"mode":"WALK"},{"mode":"BUS"}]},
            {"id":"J2","totaltime":3900,"modes":["WALK","BUS","WALK","TRAIN"],"paths":[{"mode":"WALK"},{"mode":"BUS"},{"mode":"WALK"},{"mode":"TRAIN"}]}]}}]}"""
    }
}
