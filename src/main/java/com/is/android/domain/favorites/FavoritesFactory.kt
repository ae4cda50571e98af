package com.`is`.android.domain.favorites

import androidx.annotation.DrawableRes
import com.`is`.android.R
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace

object FavoritesFactory {
    /** The picture that shows a favourite place of [icon]. */
    @JvmStatic
    @DrawableRes
    fun getDisplayIcon(icon: FavoritePlace.Icon): Int = when (icon) {
        FavoritePlace.Icon.HOME -> R.drawable.ic_fav_home
        FavoritePlace.Icon.WORK -> R.drawable.ic_fav_work
        FavoritePlace.Icon.STAR -> R.drawable.ic_fav_star
    }
}
