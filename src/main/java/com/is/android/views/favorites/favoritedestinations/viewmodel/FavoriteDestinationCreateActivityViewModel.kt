/*
 * Backs a screen that creates, loads, edits and deletes a favorite place through the shared
 * FavoritesManager. Creation runs in viewModelScope and reports through this class's own LiveData:
 * a loading flag, a success event and an error code. The other three calls hand back the manager's
 * LiveData, so the caller observes each result itself.
 */
package com.`is`.android.views.favorites.favoritedestinations.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.coroutines.task
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.result.Event
import com.`is`.android.ISApp
import com.`is`.android.domain.favorites.FavoritesManager
import com.`is`.android.domain.favorites.addFavoritePlaceAsync
import com.`is`.android.favorites.FavoritesConfigurationProvidingApp
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest

class FavoriteDestinationCreateActivityViewModel(application: Application) : AndroidViewModel(application) {

    private val _addFavoriteSuccess = MutableLiveData<Event<Unit>>()
    private val _addFavoriteError = MutableLiveData<Int>()
    /**
     * Starts at false so an observer shows no progress before any request has been made.
     */
    private val _isLoading = MutableLiveData<Boolean>(false)


    val addFavoriteSuccess: LiveData<Event<Unit>>
        get() = _addFavoriteSuccess

    val addFavoriteError: LiveData<Int>
        get() = _addFavoriteError

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Resolved once per ViewModel; the application context must implement
     * FavoritesConfigurationProvidingApp, otherwise this cast throws ClassCastException when the
     * ViewModel is created.
     */
    private val favoritesManager: FavoritesManager =
        FavoritesManager.getInstance(ISApp.appContext as FavoritesConfigurationProvidingApp)

    fun addFavoritePlace(request: FavoritePlaceRequest) {
        // _isLoading is handed to task as its loading flag; results are set with postValue, which
        // accepts values from any thread.
        viewModelScope.task(loading = _isLoading) {
            request {
                favoritesManager.addFavoritePlaceAsync(request)
            }

            success {
                _addFavoriteSuccess.postValue(Event(Unit))
            }

            error {
                // Only the failure's code reaches the screen, not the whole error.
                _addFavoriteError.postValue(it.code)
            }
        }
    }

    /**
     * Nothing is cached in this ViewModel; each call returns whatever LiveData the manager gives
     * back.
     */
    fun getFavorite(id: String): LiveData<Resource<IFavoritePlace<*>>> {
        return favoritesManager.getFavoritePlace(id)
    }

    fun updateFavoritePlace(
        request: FavoritePlaceRequest,
        id: String
    ): LiveData<Resource<IFavoritePlace<*>>> {
        return favoritesManager.updateFavoritePlace(request, id)
    }

    fun removeFavorite(id: String): LiveData<Resource<Void>> {
        return favoritesManager.removeFavoritePlace(id)
    }
}
