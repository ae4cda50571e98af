/*
 * Checks AddRecentItemToFavoritesLocalUseCase when the resources switch numbered favourites on. A
 * fake PlaceRepository reports no cached favourites, records the favoriteId of each add request
 * and refuses each add with a 409 error. The test expects the use case to return that error and to
 * have made exactly one add, numbered "1".
 */
package com.calberio.search.domain

import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.calberio.repository.searchplace.data.PlaceRepository
import com.calberio.sdk.result.Result
import com.calberio.search.data.place.model.SearchItem
import com.google.android.gms.maps.model.LatLng
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddRecentItemToFavoritesLocalUseCaseTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `with numbered favourites the add's error is reported, on the first free number`() {
        // The 409 error that every add gets; the use case is expected to return it as its result.
        val refused = Result.Error(Exception("Favorite already exists"), 409)
        val numbers = mutableListOf<String?>()
        val repository = object : PlaceRepository {
            override suspend fun addFavoritePlace(request: FavoritePlaceRequest): Result<Unit> = refused.also { numbers += request.favoriteId }
            // No cached favourites, so the first free number is 1.
            override suspend fun getCachedFavoriteItems(): Result<List<*>> = Result.Success(emptyList<Any>())
        }
        val app = ApplicationProvider.getApplicationContext<android.content.Context>().resources
        @Suppress("DEPRECATION")
        val numbered = object : Resources(app.assets, app.displayMetrics, app.configuration) {
            // Every boolean resource reads true; this is how the test turns the numbering on.
            override fun getBoolean(id: Int) = true
        }
        val item = SearchItem.Place("SA:GC", "Gare Centrale", "STOPAREA", null, null, null, LatLng(0.0, 0.0),
            SearchItem.Place.Icon.POI, SearchItem.Place.Context.Recent)

        assertEquals(refused, runBlocking { AddRecentItemToFavoritesLocalUseCase(repository, numbered)(item) })
        // One add only, with id "1": the refused add is not retried under another number.
        assertEquals(listOf("1"), numbers)
    }
}
