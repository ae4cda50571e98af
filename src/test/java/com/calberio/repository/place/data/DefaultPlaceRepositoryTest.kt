/*
 * Tests the place repository, resolved through Koin, against a local JsonServer that answers each
 * request path with canned JSON. Only the schedules path and two car-sharing station paths are
 * answered with 200; any other path gets 500 with an empty object. Each test calls useStubs first,
 * and most pass the server's url as v3. The repository is resolved lazily, on first use inside a
 * test, so the lookup happens after useStubs has run. tearDown closes the server and stops Koin so
 * that the next test starts from nothing.
 */
package com.calberio.repository.place.data

import com.calberio.sdk.result.Result
import com.calberio.testing.JsonServer
import com.calberio.testing.useStubs
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultPlaceRepositoryTest : KoinComponent {
    /**
     * Routes on the request path alone. Any unlisted path, such as a parking lookup, falls to the
     * 500 branch. CS2 returns an empty station list, which the repository reports as an error with
     * code 204.
     */
    private val server = JsonServer {
        when (it.path) {
            "/networks/1/lines/L1/stopPoints/SP1/schedules" -> 200 to SCHEDULES
            "/networks/1/carSharingStations/CS1" -> 200 to CAR_SHARING
            "/networks/1/carSharingStations/CS2" -> 200 to """{"carSharingStations":[]}"""
            else -> 500 to "{}"
        }
    }
    /**
     * Lazy, so the Koin lookup waits until useStubs has set up the stubs inside the test body.
     */
    private val repository by lazy { get<PlaceRepository>() }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun aCarSharingStationComesFromTheBackend() = runBlocking {
        useStubs()
        // No server url is given here, so this name comes from the default stubs and not from
        // CAR_SHARING, whose station is named "Gare".
        assertEquals("AutoPartage Gare", (repository.getCarSharingStation("CS1") as Result.Success).data.name)
    }

    @Test
    fun upcomingDeparturesOfAStopPointPreferDirectionTimes() = runBlocking {
        useStubs(v3 = server.url)
        // built the way the around-me detail builds it
        val key = UpcomingDeparturesKey(lineId = "L1", stopPointId = "SP1", type = UpcomingDeparturesKey.Type.StopPoint)
        val departures = (repository.upcomingDepartures.get(key) as Result.Success).data
        // Checks that the key led to exactly one backend call, the line-and-stop-point schedules
        // path.
        assertEquals("[GET /networks/1/lines/L1/stopPoints/SP1/schedules]", "${server.requests}")
        // 10:00 comes from the direction (blank destination → its display), the bad time is dropped
        assertEquals(listOf("Plain 10:15" to null, "Centre" to "OUTWARD"), departures.map { it.destinationDisplay to it.direction })
    }

    @Test
    fun carSharingStationDropsIncompleteVehiclesAndReportsMissingOnes() = runBlocking {
        useStubs(v3 = server.url)
        val station = (repository.getCarSharingStation("CS1") as Result.Success).data
        // V2 lacks seats and actions in CAR_SHARING and is dropped. The count below still reports
        // both vehicles the backend listed.
        assertEquals(listOf("V1"), station.vehicles?.map { it.vehicleId })
        assertEquals(2, station.vehicleCount)
        // Each kept action carries the station id and the vehicle id it was built for.
        assertEquals(listOf("CS1" to "V1"), station.vehicles!!.single().availableActions.map { it.id to it.vehicleId })
        assertEquals(204, (repository.getCarSharingStation("CS2") as Result.Error).code)
        assertEquals(500, (repository.getParking("P1") as Result.Error).code)
    }

    @Test
    fun unreachableServerGivesTheNotConnectedMessage() = runBlocking {
        // Nothing listens on port 1 of the loopback address, so the connection fails and the
        // repository's error carries its not-connected message.
        useStubs(v3 = "http://127.0.0.1:1/")
        assertEquals("No network connection", (repository.getKickScooterStation("KS1") as Result.Error).exception.message)
    }

    private companion object {
        /**
         * Builds one departure object at the clock time at (as "HH:mm") with destination display
         * text display. The display is pasted into the JSON unescaped.
         */
        fun time(at: String, display: String) = """{"businessDate":"20240105","destinationId":"D1","destinationDisplay":"$display",
            "departureDateTime":"2024-01-05T$at:00+01:00","departureWait":5,"precision":"0","realTime":"REALTIME","majIso8601":"2024-01-05T09:59:00+01:00"}"""

        /**
         * The line has departures at 10:00 and 10:15 plus one with only a destinationId, which the
         * test expects dropped. The OUTWARD direction "Centre" also has 10:00, with a blank
         * display, so the merged result keeps "Plain 10:15" with no direction, then "Centre" with
         * OUTWARD.
         */
        val SCHEDULES = """{"stopAreas":[{"id":"SA1","lines":[{"times":[${time("10:00", "Plain 10:00")},${time("10:15", "Plain 10:15")},{"destinationId":"D1"}],
            "directions":[{"direction":{"direction":"OUTWARD","display":"Centre"},"times":[${time("10:00", " ")}]}]}]}]}"""

        /**
         * V1 is complete with one PRIMARY action. V2 has neither seats nor actions.
         */
        const val CAR_SHARING = """{"carSharingStations":[{"id":"CS1","name":"Gare","lat":45.5,"lon":4.5,"operatorId":"OP1",
            "vehicles":[{"id":"V1","name":"Car","category":"SMALL","seats":4,"actions":[{"type":"PRIMARY","title":"Book"}]},
            {"id":"V2","name":"Van","category":"VAN"}]}]}"""
    }
}
