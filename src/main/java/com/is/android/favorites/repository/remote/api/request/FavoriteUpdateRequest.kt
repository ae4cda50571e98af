/*
 * Pairs each favourite's server id with its new position, in one list per kind; a kind may be left
 * null.
 */
package com.`is`.android.favorites.repository.remote.api.request

/** The new order of the user's favourites, by kind. */
class FavoriteUpdateRequest(
    val places: MutableList<FavoritePlaces>? = null,
    val lines: MutableList<FavoriteLines>? = null,
    val schedules: MutableList<FavoriteSchedules>? = null,
    val journeys: MutableList<FavoriteJourneys>? = null
) {
    /**
     * Four alike id/order pairs, one for each kind's list.
     */
    class FavoritePlaces(val id: String, val order: Int)
    class FavoriteLines(val id: String, val order: Int)
    class FavoriteSchedules(val id: String, val order: Int)
    class FavoriteJourneys(val id: String, val order: Int)
}
