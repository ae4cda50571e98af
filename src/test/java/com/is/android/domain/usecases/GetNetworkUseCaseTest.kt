package com.`is`.android.domain.usecases

import com.calberio.model.core.data.network.AppNetwork.Option
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.data.transport.model.AppNetworkManagerImpl
import com.calberio.sdk.result.Result
import com.calberio.testing.useStubs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetNetworkUseCaseTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the network refreshed from the server is the one the app runs on, now and at the next start`() = runBlocking {
        useStubs()
        val manager = get<AppNetworkManager>()
        assertEquals(Option.StringOption("bannerNotificationsEnabled", "true"), manager.network.options.first()) // the app's asset

        val network = (get<GetNetworkUseCase>()() as Result.Success).data

        assertEquals(Option.IntOption("TPJOURNEY_NBDAYFUTUR", 30), network.options.first())
        assertSame(network, manager.network)
        assertEquals(network, AppNetworkManagerImpl(get()).network)
    }
}
