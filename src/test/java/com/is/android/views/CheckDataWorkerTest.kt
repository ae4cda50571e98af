/*
 * Runs CheckDataWorker directly, with no WorkManager scheduling. The worker's parameters are built
 * by hand, and doWork is called on an IO thread. Two tests seed favourites, recent searches and
 * avoided lines, run the worker against the stubs and read the stores back. The third test serves
 * an empty answer from a JsonServer and counts requests. The Koin getters resolve on each access,
 * because Koin is stopped after each test and started again by the next one.
 */
package com.`is`.android.views

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.calberio.core.util.RecentSearches
import com.calberio.model.core.data.journey.AvoidLine
import com.calberio.model.search.data.SearchPlace
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.testing.JsonServer
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.google.android.gms.maps.model.LatLng
import com.`is`.android.domain.favorites.FavoritesManager
import com.`is`.android.domain.favorites.favLines
import com.`is`.android.domain.favorites.favPlaces
import com.`is`.android.domain.favorites.favSchedules
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.domain.ISStopArea
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class CheckDataWorkerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Resolved on each call, so it always comes from the current test's Koin.
     */
    private val database get() = KoinContextHandler.get().get<FavoritesDatabase>()
    private val favorites get() = KoinContextHandler.get().get<FavoritesManager>()

    @Before
    fun setUp() = initWorkManager()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun renamedStopAreasAreUpdatedInFavoritesAndRecents() = onIo {
        useStubs()
        // A favourite place and a favourite schedule are stored under their old stop-area names.
        database.favoritePlaceDao().insert(FavoritePlace().apply { favoriteId = "f1"; data = ISPlace("SA:GARE", ISPlace.Type.STOPAREA, "Gare", 45.7605, 4.859) })
        database.favoriteScheduleDao().insert(FavoriteSchedule().apply { favoriteId = "s1"; stopArea = ISStopArea("SA:PORT", "Porte", 45.77, 4.81) })
        // A recent search for the HDV stop area is stored under that name.
        RecentSearches(app).items = listOf(SearchPlace("SA:HDV", "HDV", SearchPlace.PlaceType.STOPAREA, "Lumen", null, LatLng(45.7674, 4.8343), "STOPAREA", null))

        // doWork runs in this thread, and its result is not checked, only its effects.
        worker().doWork()

        // The new names reach the favourite place, the schedule and the recent search.
        assertEquals("Gare Centrale", favorites.favPlaces.single().data.name)
        assertEquals("Porte Ouest", favorites.favSchedules.single().stopArea.name)
        assertEquals("Hotel de Ville", RecentSearches(app).items.single().name)
    }

    @Test
    fun linesMarkedToDeleteLeaveFavoritesAndAvoidedLines() = onIo {
        useStubs()
        // Two favourite lines under the same operator.
        listOf("LUM:T1", "OLD:9").forEach { line -> database.favoriteLineDao().insert(FavoriteLine().apply { id = line; operatorId = "LUM" }) }
        val journeys = KoinContextHandler.get().get<JourneyRepository>()
        // OLD:9 is also on the journey repository's list of avoided lines.
        journeys.avoidLine(AvoidLine("OLD:9", "Old line", "LUM"))

        worker().doWork()

        // Only LUM:T1 is left, and OLD:9 has also left the avoided list.
        assertEquals(listOf("LUM:T1"), favorites.favLines.map { it.id })
        assertEquals(emptyList<AvoidLine>(), journeys.avoidLines)
    }

    @Test
    fun nothingIsSentWhenNothingIsStored() = onIo {
        // The JsonServer answers any request with a timestamp and an empty data list.
        JsonServer { 200 to """{"timestamp":"","data":[]}""" }.use { server ->
            useStubs(v3 = server.url + "v3/")
            worker().doWork()
            // No favourites or recents are stored, so the worker sends nothing.
            assertEquals(0, server.requests.size)
        }
    }

    /** Room refuses the main thread, which is Robolectric's test thread. */
    private fun onIo(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    /**
     * The parameters are a random id, no input, no tags and attempt 0. Synchronous executors run
     * work inline, and the progress and foreground updaters throw if the worker uses them.
     */
    private fun worker() = CheckDataWorker(app, WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, SynchronousExecutor(),
        WorkManagerTaskExecutor(SynchronousExecutor()), WorkerFactory.getDefaultWorkerFactory(),
        ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") }
    ))
}
