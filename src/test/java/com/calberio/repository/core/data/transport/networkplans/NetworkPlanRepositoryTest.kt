/*
 * Fetches the network plan list through NetworkPlanRepository, downloads one plan file into the
 * app's files directory, and checks that the list then names the saved file. A second test saves
 * plan bytes directly through LocalNetworkPlanDataSource and looks them up again.
 */
package com.calberio.repository.core.data.transport.networkplans

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.sdk.result.Result
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.calberio.model.core.data.plans.PlanInfo
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkPlanRepositoryTest : KoinComponent {
    /**
     * Both the downloads and the plan lookups use the app's files directory.
     */
    private val dir = ApplicationProvider.getApplicationContext<Context>().filesDir.path

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the plan list is fetched and kept, and a plan file is downloaded and marked as saved`() = runBlocking(Dispatchers.IO) {
        useStubs()
        val repository = get<NetworkPlanRepository>()

        // Streams with a fresh request and skips non-data responses up to the first Data response.
        val plans = (repository.maps.stream(StoreRequest.fresh(Unit)).first { it is StoreResponse.Data }.dataOrNull() as Result.Success).data
        assertEquals(setOf(PlanInfo.Source.SCHEMATIC, PlanInfo.Source.LOCAL), plans.map { it.source }.toSet())
        // The schematic source holds exactly one plan.
        val plan = plans.first { it.source == PlanInfo.Source.SCHEMATIC }.maps.single()
        assertEquals(Stubs.url + "files/plan.pdf", plan.url)

        val file = (repository.mapFile.stream(StoreRequest.fresh(MapFileQuery(dir, plan)))
            .first { it is StoreResponse.Data }.dataOrNull() as Result.Success<File>).data
        // The downloaded bytes match the stub's plan file, which is read relative to the working
        // directory.
        assertArrayEquals(File("../stubs/data/plan.pdf").readBytes(), file.readBytes())
        // The file name is derived from the plan's URL together with its lastModifiedAt.
        assertEquals(File(dir, LocalNetworkPlanDataSource.filenameFor(plan.url, plan.lastModifiedAt)), file)
        // Reading the list again without a refresh shows the schematic plan's savedFileName set to
        // the downloaded file's name.
        assertEquals(
            file.name,
            (repository.maps.stream(StoreRequest.skipMemory(Unit, refresh = false)).first { it is StoreResponse.Data }
                .dataOrNull() as Result.Success).data.first { it.source == PlanInfo.Source.SCHEMATIC }.maps.single().savedFileName
        )
    }

    @Test
    fun `a plan saved before it had a timestamp is still found once it has one`() = runBlocking(Dispatchers.IO) {
        val local = get<LocalNetworkPlanDataSource>()
        // Saved with a null timestamp and then looked up with timestamp 9. The load succeeds and
        // returns the bytes saved.
        local.savePlanBytes(dir, "http://host/bus.pdf", null, "BUS".toByteArray())

        assertEquals("BUS", (local.loadPlan(dir, "http://host/bus.pdf", 9) as Result.Success).data.readText())
    }
}
