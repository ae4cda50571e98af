/*
 * Holds a journey search for the server and turns it into the local FavoriteSearch row.
 */
package com.`is`.android.favorites.repository.remote.api.request

import com.`is`.android.favorites.FavoriteHelper
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSearch

/** A favourite journey search as sent to the server. */
class FavoriteSearchRequest<T> {
    var from: ISPlace = ISPlace()
    var to: ISPlace = ISPlace()
    var via: ISPlace? = null
    var modes: List<String> = emptyList()
    var id: String = ""

    /**
     * localId comes from FavoriteHelper.getCacheId(from, to, via), the key fetchLocalIdLive looks
     * up; the order comes from the caller.
     */
    fun toFavoriteSearch(order: Int) = FavoriteSearch(id, from, to, via, modes, FavoriteHelper.getCacheId(from, to, via), order)
}
