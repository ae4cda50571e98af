/*
 * Checks that GetNetworkUseCase replaces the network held by AppNetworkManager and stores it, so a
 * new manager reads the same network. It also checks that an unknown contact type is dropped
 * without failing the load. The first test compares the manager's network before and after the
 * call. The second test serves an edited stub from a JsonServer whose address it writes into the
 * preferences before invoking the use case.
 */
package com.`is`.android.domain.usecases

import com.calberio.model.core.data.network.AppNetwork.Option
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.data.transport.model.AppNetworkManagerImpl
import com.calberio.sdk.result.Result
import android.content.SharedPreferences
import com.calberio.testing.JsonServer
import com.calberio.testing.useStubs
import com.`is`.android.views.settings.general.SettingsViewModel
import java.io.File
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
        // Before the refresh, the manager holds the network from the app's asset, whose first
        // option is the banner flag.
        assertEquals(Option.StringOption("bannerNotificationsEnabled", "true"), manager.network.options.first()) // the app's asset

        // Calling the use case fetches the network. A Result.Error here would make the cast fail
        // the test.
        val network = (get<GetNetworkUseCase>()() as Result.Success).data

        assertEquals(Option.IntOption("TPJOURNEY_NBDAYFUTUR", 30), network.options.first())
        // The manager keeps the very object the use case returned, not a copy.
        assertSame(network, manager.network)
        // A new manager built on the same dependency reads an equal network, so the refresh was
        // persisted.
        assertEquals(network, AppNetworkManagerImpl(get()).network)
    }

    @Test
    fun `a contact of a type that the app does not know is left out, and the network still loads`() = runBlocking {
        // The first line of the stub file is dropped, and each WEB contact type is rewritten as
        // FAX.
        val json = File("../stubs/data/network.json").readLines().drop(1).joinToString("\n").replace("\"type\":\"WEB\"", "\"type\":\"FAX\"")
        JsonServer { 200 to json }.use { server ->
            get<SharedPreferences>().edit().putString(SettingsViewModel.PREF_SERVER_IP, server.url).commit()
            val network = (get<GetNetworkUseCase>()() as Result.Success).data
            // Only c1 survives, and the load still ends in Result.Success.
            assertEquals(listOf("c1"), network.contacts.map { it.id })
        }
    }
}
