package com.`is`.android.favorites.repository.local.domain

import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace

/** A favourite place as the screens show it, whatever holds its place data [T]. */
interface IFavoritePlace<T> {
    val favoriteId: String
    val label: String?
    val picto: FavoritePlace.Icon
    var order: Int
}
