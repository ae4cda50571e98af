/*
 * Holds a line favourite for the server and converts it into the local FavoriteLine row.
 */
package com.`is`.android.favorites.repository.remote.api.request

import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine

/** A favourite line as sent to the server. */
class FavoriteLineRequest<T> {
    var data: T? = null
    var order: Int = 0
    var id: String = ""

    /**
     * The id fills both id and favoriteId; data other than an ISLine falls back to ISLine(id) with
     * no long name.
     */
    fun toFavoriteLine(order: Int) = FavoriteLine(id = id, favoriteId = id, lName = (data as? ISLine)?.lName, data = data as? ISLine ?: ISLine(id), order = order)
}
