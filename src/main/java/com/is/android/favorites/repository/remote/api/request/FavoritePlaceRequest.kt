package com.`is`.android.favorites.repository.remote.api.request

import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace

/** A favourite place as sent to the server: the place's [id] and [type], its [address], the user's [label] and [picto], its number [favoriteId] where favourites are numbered. */
class FavoritePlaceRequest(
    var id: String = "",
    var type: ISPlace.Type = ISPlace.Type.ADDRESS,
    var label: String? = null,
    var picto: FavoritePlace.Icon = FavoritePlace.Icon.STAR,
    var address: ISAddress? = null,
    var order: Int = 0,
    var favoriteId: String? = null
) {
    fun toFavoritePlace(id: String) = FavoritePlace(id, ISPlace(this.id, type, address?.name ?: label, address?.lat, address?.lon), label, picto, order, address?.city)

    companion object {
        fun buildFrom(place: FavoritePlace) = place.data.let {
            FavoritePlaceRequest(it.id, it.type, place.label, place.picto, ISAddress(name = it.name, city = place.city, lat = it.lat, lon = it.lon), place.order)
        }
    }
}
