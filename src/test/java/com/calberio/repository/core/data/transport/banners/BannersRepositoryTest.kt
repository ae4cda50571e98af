/*
 * Reads network 1's banners through BannersRepository, dismisses one, and reads again to check
 * that the dismissed banner is gone.
 */
package com.calberio.repository.core.data.transport.banners

import com.calberio.testing.useStubs
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannersRepositoryTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the network's banners are shown until the user dismisses one`() = runBlocking(Dispatchers.IO) {
        useStubs()
        val repository = get<BannersRepository>()
        // The store is keyed by network id. Banner B2 comes back with an empty title.
        assertEquals(listOf("B1" to "New on-demand line TAD4", "B2" to ""), repository.banners.get(1).map { it.id to it.title })

        // Dismissing B1 removes it from later reads of the same network, while B2 stays.
        repository.dismiss("B1")

        assertEquals(listOf("B2"), repository.banners.get(1).map { it.id })
    }
}
