/*
 * Saves a place search result as a star-icon favorite carrying the place's name and address. If
 * numbered favorites are disabled in resources, the request is saved right away. Otherwise the use
 * case reads the cached favorites and assigns the lowest free numeric id within the configured
 * range. An error from the cache read is returned unchanged.
 */
package com.calberio.search.domain

import android.content.res.Resources
import com.calberio.repository.searchplace.data.PlaceRepository
import com.calberio.sdk.result.Result
import com.calberio.search.data.place.model.SearchItem
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest

class AddRecentItemToFavoritesLocalUseCase(
    private val placeRepository: PlaceRepository,
    private val resources: Resources
) {

    suspend operator fun invoke(item: SearchItem.Place): Result<Unit> {
        val favoriteRequest = FavoritePlaceRequest()
        favoriteRequest.picto = FavoritePlace.Icon.STAR
        favoriteRequest.label = item.name
        favoriteRequest.id = item.id
        // valueOf throws IllegalArgumentException if item.type matches no ISPlace.Type constant
        // name.
        favoriteRequest.type = ISPlace.Type.valueOf(item.type)

        val address = ISAddress()
        address.city = item.city
        address.lat = item.latLng.latitude
        address.lon = item.latLng.longitude
        address.name = item.name
        address.postCode = item.postalCode
        favoriteRequest.address = address

        if (!resources.getBoolean(com.calberio.search.R.bool.has_numbered_favorites)) {
            return placeRepository.addFavoritePlace(favoriteRequest)
        }

        val min = resources.getInteger(com.calberio.search.R.integer.numbered_favorites_min_value)
        val max = resources.getInteger(com.calberio.search.R.integer.numbered_favorites_max_value)

        return when (val cachedFavoriteItems = placeRepository.getCachedFavoriteItems()) {
            is Result.Success -> {
                // Ids are tried in ascending order, so with min 1, max 3 and "1" taken, "2" is
                // assigned. If min exceeds max, the range is empty.
                for (i in min..max) {
                    val index = i.toString()
                    // The cast throws ClassCastException if any cached item is not an
                    // IFavoritePlace.
                    val isIndexTaken = cachedFavoriteItems.data.any { (it as IFavoritePlace<*>).favoriteId == index }
                    if (!isIndexTaken) {
                        favoriteRequest.favoriteId = index
                        return placeRepository.addFavoritePlace(favoriteRequest)
                    }
                }
                // This is reached only when every index in min..max is already taken.
                Result.Error(ArrayIndexOutOfBoundsException(resources.getString(com.calberio.search.R.string.search_too_many_favorites)))
            }
            is Result.Error -> cachedFavoriteItems
        }
    }
}
