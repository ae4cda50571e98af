/*
 * Adapts FavoriteRepository to the search's PlaceRepository. Adding a place keeps only the success
 * or the error and drops the success value. Reading favourites runs on the IO dispatcher and wraps
 * the list in Result.Success.
 */
package com.calberio.repository.searchplace.data

import com.calberio.sdk.result.Result
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The search's favourite places, kept by the app's [FavoriteRepository]. */
class FavoritesPlaceRepository(private val favoriteRepository: FavoriteRepository) : PlaceRepository {
    override suspend fun addFavoritePlace(request: FavoritePlaceRequest): Result<Unit> =
        when (val result = favoriteRepository.addFavoritePlaceAsync(request)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }

    /**
     * Any exception from getFavPlaces propagates to the caller instead of becoming a Result.Error.
     */
    override suspend fun getCachedFavoriteItems(): Result<List<*>> =
        withContext(Dispatchers.IO) { Result.Success(favoriteRepository.getFavPlaces()) }
}
