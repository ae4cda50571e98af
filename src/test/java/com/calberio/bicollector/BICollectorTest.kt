/*
 * Robolectric tests of BI tag collection. A tag tracked through SDKTagManager reaches every
 * registered delegate, and the BI delegate stores it locally. CoroutineBIWorker later posts stored
 * tags to the backend and deletes the ones it sent. Each test tracks one tag under its own key and
 * waits until a stored id appears. It then checks a probe delegate, the stub server's recorded
 * state, or a local JsonServer that fails every call. initWorkManager runs before each test and
 * Koin is stopped after.
 */
package com.calberio.bicollector

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.calberio.bicollector.usecases.DeleteTagBIUseCase
import com.calberio.bicollector.usecases.GetBITagIdsUseCase
import com.calberio.bicollector.usecases.SyncTagBIUseCase
import com.calberio.bicollector.worker.CoroutineBIWorker
import com.calberio.sdk.models.ISTag
import com.calberio.sdk.result.Result
import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.testing.JsonServer
import com.calberio.testing.Stubs
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BICollectorTest : KoinComponent {
    /**
     * The nanoTime suffix gives each test instance its own key, so a test can pick its tag out of
     * everything the stub server has recorded.
     */
    private val key = "search${System.nanoTime()}"

    @Before
    fun setUp() = initWorkManager()

    @After
    fun tearDown() = stopKoin()

    /**
     * Tracks one tag with a set value and one with null, then polls the stored ids up to 100
     * times, 50 ms apart (about 5 seconds). It returns the first non-empty list and throws if none
     * shows up, which lets storage finish asynchronously.
     */
    private suspend fun trackAndWaitForStoredIds(): List<Long> {
        get<SDKTagManager>().track(key, tags = listOf(ISTag("from", "home"), ISTag<String>("none", null)))
        repeat(100) {
            get<GetBITagIdsUseCase>()().takeIf { it.isNotEmpty() }?.let { return it }
            delay(50)
        }
        error("the tag was not stored")
    }

    /**
     * Builds WorkerParameters by hand so the worker can be constructed and its doWork called
     * directly, outside WorkManager scheduling. The parameters hold a random id, no input data, a
     * run attempt count of 1 and a single-thread executor. The progress and foreground updaters
     * return futures that are never completed.
     */
    private suspend fun runWorker(): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
        )
        return CoroutineBIWorker(ApplicationProvider.getApplicationContext<Context>(), params).doWork()
    }

    @Test
    fun `a tag goes to every delegate of the graph, the BI one stores it`() = runBlocking(Dispatchers.IO) {
        val tracked = mutableListOf<String>()
        // The probe delegate, added under its own qualifier, records every key it receives. Seeing
        // exactly this key shows the manager also hands tags to delegates loaded into the graph
        // later.
        loadKoinModules(module {
            single<SDKTagDelegate>(named("probe")) {
                object : SDKTagDelegate {
                    override fun track(key: String, type: String?, tags: List<ISTag<*>>?, updatePeople: Boolean) { tracked += key }
                }
            }
        })

        // One track call must lead to exactly one stored id.
        assertEquals(1, trackAndWaitForStoredIds().size)
        assertEquals(listOf(key), tracked)
    }

    @Test
    fun `the worker sends a stored tag to the backend, then deletes it`() = runBlocking(Dispatchers.IO) {
        useStubs()
        trackAndWaitForStoredIds()

        assertEquals(ListenableWorker.Result.success(), runWorker())

        // Collects the stub server's recorded BI tags and keeps this test's tag by its key. Only
        // the tag with a value appears in its events, and the local store must be empty once the
        // worker has run.
        val sent = Stubs.call("stub/state").getJSONArray("biTags").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
        assertEquals("""[{"key":"from","value":"home"}]""", sent.single { it.getString("tag") == key }.getJSONArray("events").toString())
        assertEquals(emptyList<Long>(), get<GetBITagIdsUseCase>()())
    }

    @Test
    fun `a tag id that is no longer stored is not sent and answers an error`() = runBlocking(Dispatchers.IO) {
        useStubs()
        // Deleting the stored id first leaves nothing to sync, so the sync use case answers an
        // error instead of sending.
        val id = trackAndWaitForStoredIds().single()
        get<DeleteTagBIUseCase>()(id)

        assertTrue(get<SyncTagBIUseCase>()(id) is Result.Error)
    }

    @Test
    fun `a tag the backend refuses stays stored for the next run`() = JsonServer { 500 to "{}" }.use { server ->
        runBlocking(Dispatchers.IO) {
            useStubs(v3 = server.url)
            val ids = trackAndWaitForStoredIds()

            assertEquals(ListenableWorker.Result.success(), runWorker())

            assertEquals(1, server.requests.size)
            assertEquals(ids, get<GetBITagIdsUseCase>()())
        }
    }
}
