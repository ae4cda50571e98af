package com.`is`.android.views.home.bottomsheet.adapter

import androidx.annotation.StringRes
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace

/** The place of a favourite the user has not set yet (home, work), inviting them to add it. */
data class UnsetFavorite(
    @StringRes val titleRes: Int,
    val favoriteIcon: FavoritePlace.Icon,
    override val cardOptions: CardOptions? = null
) : HomeItem(), Card {
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        (newItem is UnsetFavorite && favoriteIcon == newItem.favoriteIcon)

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = this == newItem
}
