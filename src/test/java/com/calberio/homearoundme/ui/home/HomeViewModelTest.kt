/*
 * Builds the home view model from the dependency graph that useStubs sets up, then checks its
 * starting mode, its floating button and the banners it loads. Koin is stopped after each test so
 * that the next test starts with a new graph.
 */
package com.calberio.homearoundme.ui.home

import android.os.Looper
import com.calberio.testing.useStubs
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
class HomeViewModelTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the home's view model comes from the app's graph, opens on START and shows the banners`() {
        useStubs()
        val viewModel = get<HomeViewModel>()
        assertEquals(HomeViewModel.HomeMode.START to null, viewModel.currentMode to viewModel.getFab())
        // The banners arrive asynchronously. Each pass drains the Robolectric main looper and
        // sleeps 50 ms, for up to 100 passes (about five seconds), before the final assertion
        // runs.
        repeat(100) { if (viewModel.banners.value == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf("B1"), viewModel.banners.value?.map { it.id })
    }
}
