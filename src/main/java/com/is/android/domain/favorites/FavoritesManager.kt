/*
 * Gives the app one entry point to favourite places, schedules, searches and lines. Calls that
 * return LiveData go through the repository singleton, which is looked up again on each use, while
 * the extension properties read the database's DAOs directly and return plain lists.
 * updateFavoritesAfterCheckPlaces joins those direct reads with the checked places: it rewrites
 * each stored favourite whose place changed and saves it back through the matching DAO.
 */
package com.`is`.android.domain.favorites

import androidx.lifecycle.LiveData
import com.`is`.android.sharedextensions.map
import com.calberio.sdk.data.commons.Resource
import com.`is`.android.domain.network.location.Place
import com.`is`.android.favorites.FavoritesConfigurationProvidingApp
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import org.koin.core.context.KoinContextHandler
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSearch

/** The user's favourite places, searches, schedules and lines, as stored on the device. */
class FavoritesManager(internal val database: FavoritesDatabase) {
    /**
     * A getter, not a stored field: each access calls FavoriteRepository.getInstance() again, so
     * the manager keeps no repository of its own.
     */
    internal val repository get() = FavoriteRepository.getInstance()

    fun getFavoritePlace(id: String) = repository.getFavoritePlace(id) as LiveData<Resource<IFavoritePlace<*>>>

    /**
     * The repository takes the id first and the request second, the reverse of this method's
     * parameters.
     */
    fun updateFavoritePlace(request: FavoritePlaceRequest, id: String) = repository.updateFavoritePlace(id, request) as LiveData<Resource<IFavoritePlace<*>>>

    fun removeFavoritePlace(id: String) = repository.deleteFavoritePlace(id)

    /** The favourite places, refreshed from the user's server when signed in. */
    @Suppress("UNCHECKED_CAST")
    val favoritePlaces get() = repository.getFavoritePlaces() as LiveData<Resource<List<IFavoritePlace<Any>>>>

    /**
     * The suppression covers the repository call this delegates to; addFavoritePlaceAsync below is
     * the suspending form.
     */
    @Suppress("DEPRECATION")
    fun addFavoritePlace(request: FavoritePlaceRequest) = repository.addFavoritePlace(request)

    fun removeFavoriteSchedule(id: String) = repository.deleteFavoriteSchedule(id)

    fun getFavoriteSchedules() = repository.getFavoriteSchedules()

    /** The favourite lines (their line ids are the lines'). */
    fun getFavoriteLines(): LiveData<Resource<List<FavoriteLine>>> =
        repository.getFavoriteLines().map { Resource(it.status, it.data?.filterIsInstance<FavoriteLine>(), it.error) }

    companion object {
        /** The app's favourites manager, the one of its Koin graph. */
        @JvmStatic
        fun getInstance(app: FavoritesConfigurationProvidingApp): FavoritesManager = KoinContextHandler.get().get()
    }
}

/**
 * Suspending form of addFavoritePlace, going straight to the repository.
 */
suspend fun FavoritesManager.addFavoritePlaceAsync(request: FavoritePlaceRequest) = repository.addFavoritePlaceAsync(request)

/**
 * These reads call the DAO's fetchAll on every access, with nothing cached, and return plain lists
 * rather than LiveData.
 */
val FavoritesManager.favPlaces: List<FavoritePlace> get() = database.favoritePlaceDao().fetchAll()

val FavoritesManager.favSearches: List<FavoriteSearch> get() = database.favoriteJourneyDao().fetchAll()

val FavoritesManager.favSchedules: List<FavoriteSchedule> get() = database.favoriteScheduleDao().fetchAll()

val FavoritesManager.favLines: List<FavoriteLine> get() = database.favoriteLineDao().fetchAll()

/**
 * A null id is ignored instead of reaching the DAO.
 */
fun FavoritesManager.deleteFavoriteLine(id: String?) {
    id?.let { database.favoriteLineDao().deleteById(it) }
}

/** Moves every favourite at a changed place to its new id, name and position; of checked places sharing an id, the first counts. */
fun FavoritesManager.updateFavoritesAfterCheckPlaces(checkData: List<Place>) {
    // Finds the first checked place with this place's current id and acts only when its haschanged
    // is 1. It then takes the new id and name when they are given and always takes the new
    // coordinates. It returns true only when it changed the place, which decides below whether the
    // favourite is saved.
    fun ISPlace.update(): Boolean = checkData.firstOrNull { it.id == id }?.takeIf { it.haschanged == 1 }?.let {
        id = it.newid ?: id
        name = it.newname ?: name
        lat = it.newlat
        lon = it.newlon
        true
    } ?: false
    // The filter's predicate changes each favourite in place, and that same object is written
    // back, so only changed rows reach the DAO.
    favPlaces.filter { it.data.update() }.forEach { database.favoritePlaceDao().update(it) }
    favSchedules.filter { it.stopArea.update() }.forEach { database.favoriteScheduleDao().update(it) }
    // "or" evaluates both sides, so both ends of a search are updated even when the first one
    // changed. Example: for a search from A to B, with check data A (haschanged 1, newid C), the
    // search is saved once, now from C to B.
    favSearches.filter { it.from.update() or it.to.update() }.forEach { database.favoriteJourneyDao().update(it) }
}
