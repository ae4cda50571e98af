package com.`is`.android.favorites.repository.local.domain

import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.google.android.gms.maps.model.LatLng

/** A favourite place as the screens show it, whatever holds its place data [T]. */
interface IFavoritePlace<T> {
    val id: String
    val addressName: String?
    val city: String?
    val position: LatLng?
    val favoriteId: String
    val label: String?
    val picto: FavoritePlace.Icon
    var order: Int
}
