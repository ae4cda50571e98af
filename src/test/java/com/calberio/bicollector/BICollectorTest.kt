package com.calberio.bicollector

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.calberio.bicollector.koin.getBiCollectorModule
import com.calberio.bicollector.usecases.GetBITagIdsUseCase
import com.calberio.bicollector.worker.CoroutineBIWorker
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.models.ISTag
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.koin.getSdkTagManagerModule
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BICollectorTest : KoinComponent {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()
    private var status = 200

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            requests += exchange.requestURI.path + " " + exchange.requestBody.reader().readText().filterNot { it.isWhitespace() }
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        // The delegate enqueues its periodic worker: this WorkManager never runs it, the tests call doWork.
        WorkManager.initialize(context, Configuration.Builder().setExecutor {}.setTaskExecutor {}.build())
        startKoin {
            androidContext(context)
            modules(getBiCollectorModule() + getSdkTagManagerModule() + module {
                single<AppNetworkManager> {
                    object : AppNetworkManager {
                        override var network = AppNetwork(7, "net", null, LatLngBounds(LatLng(0.0, 0.0), LatLng(1.0, 1.0)))
                    }
                }
                single { BaseUrlString.V3("http://127.0.0.1:${server.address.port}/") }
                single { OkHttpClient() }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        server.stop(0)
    }

    private suspend fun trackAndWaitForStoredIds(): List<Long> {
        get<SDKTagManager>().track("search", tags = listOf(ISTag("from", "home"), ISTag<String>("none", null)))
        repeat(100) {
            get<GetBITagIdsUseCase>()().takeIf { it.isNotEmpty() }?.let { return it }
            delay(50)
        }
        error("the tag was not stored")
    }

    private suspend fun runWorker(): ListenableWorker.Result {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() }
        )
        return CoroutineBIWorker(context, params).doWork()
    }

    @Test
    fun `a tracked tag is stored, then the worker sends it by id and deletes it`() = runBlocking(Dispatchers.IO) {
        assertEquals(1, trackAndWaitForStoredIds().size)

        assertEquals(ListenableWorker.Result.success(), runWorker())

        assertEquals(listOf("/networks/7/frontendTags/ {\"tag\":\"search\",\"events\":[{\"key\":\"from\",\"value\":\"home\"}]}"), requests)
        assertEquals(emptyList<Long>(), get<GetBITagIdsUseCase>()())
    }

    @Test
    fun `a tag the backend refuses stays stored for the next run`() = runBlocking(Dispatchers.IO) {
        status = 500
        val ids = trackAndWaitForStoredIds()

        assertEquals(ListenableWorker.Result.success(), runWorker())

        assertEquals(1, requests.size)
        assertEquals(ids, get<GetBITagIdsUseCase>()())
    }
}
