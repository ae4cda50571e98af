/*
 * Passes each favourites call straight to FavoriteService and returns its Retrofit Response
 * untouched. Checking the status and reading the body fall to the caller, and every call must run
 * in a coroutine. Its only logic is the schedule kind: the four add-schedule calls send the same
 * body to the same endpoint and differ only in the path segment.
 */
package com.`is`.android.favorites.repository.remote

import com.`is`.android.favorites.domain.ISJourney
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.remote.api.FavoriteService
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoriteSearchRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoriteUpdateRequest
import com.`is`.android.favorites.repository.remote.api.request.schedule.IFavoriteScheduleRequest
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncRequest

/** The favourites of the logged-in user on the user server. */
class FavoriteRemoteDataSource(private val service: FavoriteService) {
    suspend fun getFavoritePlaces() = service.getFavoritePlaces()
    suspend fun addFavoritePlace(request: FavoritePlaceRequest) = service.addFavoritePlace(request)
    suspend fun updateFavoritePlace(id: String, request: FavoritePlaceRequest) = service.updateFavoritePlace(id, request)
    /**
     * Only the status matters here; the body of a Response<Void> is null.
     */
    suspend fun deleteFavoritePlace(id: String) = service.deleteFavoritePlace(id)
    suspend fun updateFavoriteOrder(request: FavoriteUpdateRequest) = service.updateFavoriteOrder(request)

    suspend fun getFavoriteLines() = service.getFavoriteLines()
    suspend fun addFavoriteLine(request: FavoriteLineRequest<ISLine>) = service.addFavoriteLine(request)
    suspend fun deleteFavoriteLine(id: String) = service.deleteFavoriteLine(id)

    suspend fun getFavoriteSchedules() = service.getFavoriteSchedules()
    /**
     * The string becomes the last path segment, e.g.
     * users/me/favorites/schedules/stopAreaToStopArea; the method called picks it, whatever
     * favoriteType the request carries.
     */
    suspend fun addFavoriteScheduleStopAreaToStopArea(request: IFavoriteScheduleRequest) = service.addFavoriteSchedule("stopAreaToStopArea", request)
    suspend fun addFavoriteScheduleStopAreaWithDirection(request: IFavoriteScheduleRequest) = service.addFavoriteSchedule("stopAreaWithDirection", request)
    suspend fun addFavoriteScheduleStopAreaWithDisplay(request: IFavoriteScheduleRequest) = service.addFavoriteSchedule("stopAreaWithDisplay", request)
    suspend fun addFavoriteScheduleStopPointWithDirection(request: IFavoriteScheduleRequest) = service.addFavoriteSchedule("stopPointWithDirection", request)
    suspend fun deleteFavoriteSchedule(id: String) = service.deleteFavoriteSchedule(id)

    suspend fun getFavoriteJourneys() = service.getFavoriteJourneys()
    suspend fun addFavoriteJourney(request: FavoriteSearchRequest<ISJourney>) = service.addFavoriteJourney(request)
    /**
     * Calls the journeys endpoint despite its name.
     */
    suspend fun deleteFavoriteSearch(id: String) = service.deleteFavoriteSearch(id)

    /**
     * Sends the whole local state; the body of the reply holds the favourites the server keeps
     * after the sync.
     */
    suspend fun syncFavorite(request: FavoriteSyncRequest) = service.syncFavorite(request)
}
