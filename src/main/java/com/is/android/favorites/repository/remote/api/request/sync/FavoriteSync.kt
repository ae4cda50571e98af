/*
 * Body and reply of the favourites sync. The request carries the subscriber's id, the preferences
 * and every local favourite in the server's request shapes, with schedules split over five lists.
 * The reply gives each kind back as the Room entities the local tables hold.
 */
package com.`is`.android.favorites.repository.remote.api.request.sync

import com.`is`.android.favorites.domain.ISJourney
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSearch
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoriteSearchRequest
import com.`is`.android.favorites.repository.remote.api.request.schedule.IFavoriteScheduleRequest

/** The whole local state of the favourites, sent to the server to merge with the user's. */
class FavoriteSyncRequest(val subscriber: FavoriteSyncSubscriber, val favorites: Favorites, val preferences: FavoriteSyncPreferences) {
    class Favorites {
        var places: List<FavoritePlaceRequest> = emptyList()
        var lines: List<FavoriteLineRequest<ISLine>> = emptyList()
        /**
         * Starts empty; its lists are val MutableLists, filled in place.
         */
        var schedules: Schedules = Schedules()
        var journeys: List<FavoriteSearchRequest<ISJourney>> = emptyList()

        /**
         * Five lists, as many as FavoriteType has values; the code building the request chooses
         * each schedule's list, and the lists themselves don't check it.
         */
        class Schedules {
            val stopAreaToStopAreaSchedules: MutableList<IFavoriteScheduleRequest> = ArrayList()
            val stopAreaWithDisplaySchedules: MutableList<IFavoriteScheduleRequest> = ArrayList()
            val stopAreaWithDirectionSchedules: MutableList<IFavoriteScheduleRequest> = ArrayList()
            val stopPointWithDirectionSchedules: MutableList<IFavoriteScheduleRequest> = ArrayList()
            val stopAreaSchedules: MutableList<IFavoriteScheduleRequest> = ArrayList()
        }
    }
}

/** The alerting subscriber whose favourites these are. */
class FavoriteSyncSubscriber(val id: String)

/** The user's alerting preferences sent with a sync. */
class FavoriteSyncPreferences

/**
 * Returns the same object, with no conversion and no copy.
 */
fun FavoriteSyncPreferences.toFavoriteSyncRequest() = this

/** The user's favourites after a sync, as the server holds them. */
class FavoriteSyncResponse(val favorites: Favorites) {
    /**
     * In Kotlin code, a kind left out defaults to an empty list.
     */
    class Favorites(
        val places: List<FavoritePlace> = emptyList(),
        val lines: List<FavoriteLine> = emptyList(),
        val schedules: List<FavoriteSchedule> = emptyList(),
        val journeys: List<FavoriteSearch> = emptyList()
    )
}
