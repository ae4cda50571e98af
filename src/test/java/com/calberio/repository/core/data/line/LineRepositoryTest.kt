/*
 * Asks LineRepository for a line's real-time vehicles, its stops in both directions, its on-demand
 * zone and its feed. Every answer comes from the stub server's fixed data. Each call returns a
 * Result, so success data and HTTP error codes are checked directly. The repository field builds
 * the graph on first access, and tearDown stops it.
 */
package com.calberio.repository.core.data.line

import com.calberio.model.core.data.transport.VehiclesDirection.DirectionType
import com.calberio.sdk.result.Result
import com.calberio.testing.useStubs
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineRepositoryTest : KoinComponent {
    /**
     * Lazy, so useStubs runs on the first access in each test, before the lookup.
     */
    private val repository by lazy { useStubs(); get<LineRepository>() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a line gives its vehicles, its stops both ways, its on-demand zone and its feed`() = runBlocking(Dispatchers.IO) {
        val vehicles = (repository.getRealTimeVehicles("LUM:T1") as Result.Success).data
        // One entry per direction: outward towards Porte Ouest, return towards Gare Centrale.
        assertEquals(listOf(DirectionType.OUTWARD to "Porte Ouest", DirectionType.RETURN to "Gare Centrale"), vehicles.map { it.type to it.destinationDisplay })
        val stops = setOf("Hotel de Ville", "Porte Ouest", "Gare Centrale")
        // Every vehicle is real-time and names one of the line's three stops as its next stop.
        assertTrue(vehicles.flatMap { it.vehicles }.all { it.realTime && it.nextStopName in stops })

        val directions = (repository.getLineStops("LUM:T1") as Result.Success).data
        assertEquals(listOf("Porte Ouest", "Gare Centrale"), directions.map { it.name })
        assertEquals(listOf("SP:GARE:1", "SP:HDV:1", "SP:PORT:1"), directions[0].stopPoints.map { it.id })
        // The return direction lists the same stops in reverse order to the outward one.
        assertEquals(listOf("SA:PORT", "SA:HDV", "SA:GARE"), directions[1].stopPoints.map { it.stopAreaId })

        val zone = (repository.getTodZoneInformation("LUM:TAD4") as Result.Success).data
        assertEquals(listOf("On demand - North", "#3f6A4C93", "Book at least 1 hour ahead"), listOf(zone.lName, zone.colorWithAlpha, zone.message))
        // The zone has a single shape made of five points.
        assertEquals(5, zone.shapes.single().size)
        // A line with no on-demand zone gives an error with code 404, not an empty zone.
        assertEquals(404, (repository.getTodZoneInformation("LUM:T1") as Result.Error).code)

        // twitterFeed is a store keyed by line id, and each line gets its own text.
        assertTrue((repository.twitterFeed.get("LUM:B2") as Result.Success).data.contains("Works at Place Bellerive"))
        assertTrue((repository.twitterFeed.get("LUM:T1") as Result.Success).data.contains("T1 runs normally"))
    }

    @Test
    fun `a line the server does not know gives errors, not empty data`() = runBlocking(Dispatchers.IO) {
        assertEquals(404, (repository.getRealTimeVehicles("LUM:X9") as Result.Error).code)
        assertEquals(404, (repository.getLineStops("LUM:X9") as Result.Error).code)
        assertEquals(404, (repository.twitterFeed.get("LUM:X9") as Result.Error).code)
    }
}
