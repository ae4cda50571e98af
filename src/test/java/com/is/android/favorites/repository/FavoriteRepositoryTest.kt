/*
 * Runs FavoriteRepository against the stubbed backend for a newly logged-in user. It adds a
 * favourite place, adds it again, and syncs. It then empties the local table and syncs again to
 * check that the server's copy comes back. All repository calls run inside one runBlocking on
 * Dispatchers.IO, and the collected places are checked after it returns.
 */
package com.`is`.android.favorites.repository

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result
import com.calberio.testing.loginNewUser
import com.calberio.testing.useStubs
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteRepositoryTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun syncSendsTheLocalFavoritesAndStoresWhatTheServerHolds() {
        useStubs()
        // A logged-in user is needed before favourites can be added or synced.
        loginNewUser(KoinContextHandler.get().get<UserRepository>())
        val repository = FavoriteRepository()
        // The repository's database and network calls run off Robolectric's main test thread.
        val places = runBlocking(Dispatchers.IO) {
            val work = FavoritePlaceRequest("SA:GARE", ISPlace.Type.STOPAREA, "Work", FavoritePlace.Icon.WORK, ISAddress("Gare", lat = 45.76, lon = 4.86))
            assertTrue(repository.addFavoritePlaceAsync(work) is Result.Success)
            // Adding the same request a second time returns an error with code 409, so the server
            // keeps one copy.
            assertEquals(409, (repository.addFavoritePlaceAsync(work) as Result.Error).code)
            // This first sync pushes the local favourite.
            assertTrue(repository.syncFavorites(FavoriteSyncPreferences()) is Result.Success)
            // a new device: nothing local, the sync brings back what the server kept
            repository.localDataSource.favoritePlaceDao().deleteAll()
            // After the local delete, the only source for this sync is the server.
            assertTrue(repository.syncFavorites(FavoriteSyncPreferences()) is Result.Success)
            repository.getFavPlaces()
        }
        // Each place is flattened to "id name label picto", and exactly one place is expected,
        // holding all four fields.
        assertEquals(listOf("SA:GARE Gare Work WORK"), places.map { "${it.data.id} ${it.data.name} ${it.label} ${it.picto}" })
        // The favourite id after the round trip carries the fav prefix.
        assertTrue(places.single().favoriteId.startsWith("fav"))
    }
}
