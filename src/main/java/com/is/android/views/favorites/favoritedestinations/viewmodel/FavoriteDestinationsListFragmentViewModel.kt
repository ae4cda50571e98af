/*
 * Exposes the user's favourite places through the shared FavoriteRepository instance. The list
 * LiveData emits nothing until refreshFavorites is first called. Each later call swaps in a new
 * repository query.
 */
package com.`is`.android.views.favorites.favoritedestinations.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.calberio.sdk.data.commons.Resource
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest

/** The user's favourite places, through the favourites repository: loaded again on each refresh. */
class FavoriteDestinationsListFragmentViewModel : ViewModel() {
    private val repository = FavoriteRepository.getInstance()
    private val refresh = MutableLiveData<Unit>()

    /**
     * switchMap drops the previous query's LiveData, so only the latest load reaches observers.
     */
    val favoritePlaces: LiveData<Resource<List<IFavoritePlace<out Any>>>> = refresh.switchMap { repository.getFavoritePlaces() }

    fun refreshFavorites() {
        // setValue must be called on the main thread.
        refresh.value = Unit
    }

    /** Stores the new order of [place]. */
    fun updateFavoritePlaceOrder(place: IFavoritePlace<*>): LiveData<Resource<IFavoritePlace<out Any>>> =
        repository.updateFavoritePlace(place.favoriteId, FavoritePlaceRequest.buildFrom(place as FavoritePlace))

    fun removeFavorite(id: String): LiveData<Resource<Void>> = repository.deleteFavoritePlace(id)
}
