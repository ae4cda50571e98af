/*
 * Robolectric test that AroundMeDetailBottomSheetViewModel fetches the full details of a park
 * given with only its id.
 */
package com.calberio.homearoundme.ui.aroundme

import android.os.Looper
import com.calberio.homearoundme.data.model.aroundme.list.proximity.Park
import com.calberio.model.core.data.place.Place
import com.calberio.testing.useStubs
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AroundMeDetailBottomSheetViewModelTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the sheet fetches the details of a park it opens on`() {
        useStubs()
        val viewModel = get<AroundMeDetailBottomSheetViewModel>()
        // The park carries just the id PK1, a zero position and an empty name, so the asserted
        // name must come from the fetch.
        viewModel.getMoreDetail(Park(Place.Park("PK1", LatLng(0.0, 0.0), "", null, emptyList()), null, null, null, false))
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, until itemMoreDetail
        // holds a value.
        repeat(100) { if (viewModel.itemMoreDetail.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        val park = viewModel.itemMoreDetail.value!!.peekContent() as Park
        assertEquals("Parking Hotel de Ville" to true, park.park.name to park.fetchedMoreInfo)
    }
}
