package com.calberio.repository.core.data.transport.networkplans

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.sdk.result.Result
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class NetworkPlanRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    private val base = "http://127.0.0.1:${server.address.port}/"
    private val database = Room.inMemoryDatabaseBuilder(context, TransportDatabase::class.java).build()

    private fun serve(path: String, body: ByteArray) = server.createContext(path) {
        it.sendResponseHeaders(200, body.size.toLong())
        it.responseBody.use { out -> out.write(body) }
    }

    @After
    fun tearDown() {
        database.close()
        server.stop(0)
    }

    @Test
    fun `the plan list is fetched and kept, and a plan file is downloaded and marked as saved`() = runBlocking(Dispatchers.IO) {
        serve("/networks/7/maps", """[{"key":"schematic","items":[{"code":1,"name":"Metro","maps":[
            {"link":"${base}files/metro.pdf","label":"Metro map","timestamp":5,"sizeInMb":1.5},{"label":"no link"}]}]}]""".toByteArray())
        serve("/files/metro.pdf", "PDF".toByteArray())
        val http = OkHttpClient()
        val network = object : AppNetworkManager {
            override var network = AppNetwork(7, "net", null, LatLngBounds(LatLng(0.0, 0.0), LatLng(1.0, 1.0)))
        }
        val service = Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
            .client(http).build().create(InstantCoreServiceV3::class.java)
        val repository = DefaultNetworkPlanRepository(
            RemoteNetworkPlanDataSource(service, network, http), LocalNetworkPlanDataSource(database)
        )

        val plan = PlanInfo.Plan("${base}files/metro.pdf", "Metro map", 5, 1.5)
        assertEquals(
            Result.Success(listOf(PlanInfo(PlanInfo.Source.SCHEMATIC, "Metro", 1, listOf(plan)))),
            repository.maps.stream(StoreRequest.fresh(Unit)).first { it is StoreResponse.Data }.dataOrNull()
        )

        val dir = context.filesDir.path
        val file = (repository.mapFile.stream(StoreRequest.fresh(MapFileQuery(dir, plan)))
            .first { it is StoreResponse.Data }.dataOrNull() as Result.Success<File>).data
        assertEquals("PDF", file.readText())
        assertEquals(File(dir, LocalNetworkPlanDataSource.filenameFor(plan.url, 5)), file)
        assertEquals(
            file.name,
            (repository.maps.stream(StoreRequest.skipMemory(Unit, refresh = false)).first { it is StoreResponse.Data }
                .dataOrNull() as Result.Success).data.single().maps.single().savedFileName
        )
    }

    @Test
    fun `a plan saved before it had a timestamp is still found once it has one`() = runBlocking(Dispatchers.IO) {
        val local = LocalNetworkPlanDataSource(database)
        val dir = context.filesDir.path
        local.savePlanBytes(dir, "http://host/bus.pdf", null, "BUS".toByteArray())

        assertEquals("BUS", (local.loadPlan(dir, "http://host/bus.pdf", 9) as Result.Success).data.readText())
    }
}
