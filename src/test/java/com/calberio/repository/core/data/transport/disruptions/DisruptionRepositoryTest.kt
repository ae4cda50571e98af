/*
 * Checks that DisruptionRepository's store replaces the disruptions saved in TransportDatabase
 * with the network's current ones. It also checks that stored data is kept per network id. The
 * first test uses the stub server. The second uses a JsonServer whose answer depends on the
 * requested path.
 */
package com.calberio.repository.core.data.transport.disruptions

import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.extensions.skipMemory
import com.calberio.testing.JsonServer
import com.calberio.testing.useStubs
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
class DisruptionRepositoryTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the network's disruptions replace the stored ones in the transport database`() = runBlocking(Dispatchers.IO) {
        useStubs()
        val dao = get<TransportDatabase>().disruptionsDao()
        // Seeds a stale disruption "OLD" for network 1, which the fresh fetch must remove.
        dao.replaceAll(1, listOf(DbDisruption("LINE", "INFO", "MINOR", "OLD", "LUM", "Gone", "", emptyList(), 1)))
        val repository = get<DisruptionRepository>()

        val fresh = repository.disruptions.fresh(1)

        assertEquals(listOf("D1", "D2"), fresh.map { it.id }.sorted())
        val works = fresh.single { it.id == "D1" }
        assertEquals(listOf("WORK", "MEDIUM", "Works at Place Bellerive"), listOf(works.category, works.criticity, works.title))
        assertEquals(2, works.messages.size)
        // The stored rows now hold only D1 and D2, so the stale row was replaced, not merged.
        assertEquals(listOf("D1", "D2"), dao.all(1).first().map { it.id }.sorted())
        // A read that skips memory returns the same set as the fresh fetch.
        assertEquals(fresh.toSet(), repository.disruptions.skipMemory(1).toSet())
    }

    @Test
    fun `a network's disruptions are fetched for it, not read from another network's stored ones`() = JsonServer {
        // The id is "D" followed by the third path segment (index 2 after splitting on "/"). For
        // example, a path /x/2/y gives D2.
        200 to """{"disruptions":[{"id":"D${it.path.split("/")[2]}","category":"WORK","criticity":"MINOR"}]}"""
    }.use { server ->
        runBlocking(Dispatchers.IO) {
            // Points the v3 base URL at this server instead of the stub.
            useStubs(v3 = server.url)
            val repository = get<DisruptionRepository>()
            repository.disruptions.fresh(1)

            // Only network 1 was fetched, so getting network 2 must go to the server and not reuse
            // network 1's rows.
            assertEquals(listOf("D2"), repository.disruptions.get(2).map { it.id })
            assertEquals(listOf("D1"), repository.disruptions.skipMemory(1).map { it.id })
        }
    }
}
