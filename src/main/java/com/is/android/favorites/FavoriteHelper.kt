package com.`is`.android.favorites

import com.`is`.android.favorites.domain.ISPlace

object FavoriteHelper {
    /** The local key of a favourite search: its from, to and via place ids. */
    @JvmStatic
    fun getCacheId(from: ISPlace, to: ISPlace, via: ISPlace?): String = listOfNotNull(from.id, to.id, via?.id).joinToString("|")
}
