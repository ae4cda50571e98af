package com.calberio.repository.searchplace.data

import com.calberio.sdk.result.Result
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest

/** The user's favourite places as the search sees them. */
interface PlaceRepository {
    suspend fun addFavoritePlace(request: FavoritePlaceRequest): Result<Unit>

    suspend fun getCachedFavoriteItems(): Result<List<*>>
}
