package com.`is`.android.domain.favorites

import androidx.annotation.DrawableRes
import com.`is`.android.R
import com.`is`.android.domain.network.location.Place
import com.`is`.android.domain.poi.POI
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace

object FavoritesFactory {
    /** The picture of a favourite place of [icon] on the home's cards. */
    @JvmStatic
    @DrawableRes
    fun getHomeDisplayIcon(icon: FavoritePlace.Icon): Int = getDisplayIcon(icon)

    /** The place of a favourite as a POI; null when it holds no place. */
    @JvmStatic
    fun favoritePlaceToPoi(favorite: IFavoritePlace<*>): POI? = (favorite as? FavoritePlace)?.data?.let { place ->
        POI(place.type.ordinal + 1, Place().apply {
            id = place.id
            type = place.type.name
            name = place.name
            lat = place.lat
            lon = place.lon
            city = favorite.city
        })
    }

    /** The picture that shows a favourite place of [icon]. */
    @JvmStatic
    @DrawableRes
    fun getDisplayIcon(icon: FavoritePlace.Icon): Int = when (icon) {
        FavoritePlace.Icon.HOME -> R.drawable.ic_fav_home
        FavoritePlace.Icon.WORK -> R.drawable.ic_fav_work
        FavoritePlace.Icon.STAR -> R.drawable.ic_fav_star
    }
}
