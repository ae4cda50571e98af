/*
 * Robolectric tests of home and around-me use cases against stubs. Banners come from a Store
 * stream, and the first Data response is taken, skipping any other response types. Only B1 must
 * remain once empty banners are dropped. The car-sharing detail must come back with more info
 * fetched and a distance between 1600 and 1800.
 */
package com.calberio.homearoundme.domain

import com.calberio.homearoundme.data.model.aroundme.list.proximity.CarSharingStation
import com.calberio.model.core.data.transport.Banner
import com.calberio.sdk.result.Result
import com.calberio.testing.useStubs
import com.dropbox.android.external.store4.StoreResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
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
class HomeAroundMeUseCasesTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the home shows the network's banners but not the empty ones`() = runBlocking(Dispatchers.IO) {
        useStubs()
        // filterIsInstance lets loading and other non-data responses pass by, and first() ends
        // collection at the first data list.
        val banners = get<GetBannersUseCase>().asStream().filterIsInstance<StoreResponse.Data<List<Banner>>>().first().value
        assertEquals(listOf("B1"), banners.map { it.id })
    }

    @Test
    fun `a car-sharing station's detail comes with its distance from the user`() = runBlocking {
        useStubs()
        // The cast fails the test if the use case answers an error.
        val item = (get<GetCarSharingStationInfoUseCase>()("CS1") as Result.Success<CarSharingStation>).data
        assertEquals("AutoPartage Gare" to true, item.station.name to item.fetchedMoreInfo)
        // no location permission: measured from the network's position
        assertTrue("${item.distance}", item.distance!! in 1600..1800)
    }
}
