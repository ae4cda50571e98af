package com.calberio.homearoundme.ui.home

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the home's view model comes from the app's graph and opens on START`() {
        val viewModel = get<HomeViewModel>()
        assertEquals(HomeViewModel.HomeMode.START, viewModel.currentMode)
        assertEquals(null, viewModel.getFab())
    }
}
