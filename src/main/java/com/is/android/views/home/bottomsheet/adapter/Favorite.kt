/*
 * Turns a saved favorite place into a home-list card that holds its POI and a display icon derived
 * from its pictogram. The secondary constructor adapts an IFavoritePlace and throws when no POI
 * can be built from it.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import com.`is`.android.domain.favorites.FavoritesFactory
import com.`is`.android.domain.poi.POI
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace

data class Favorite(
        val id: String,
        val favoriteIcon: FavoritePlace.Icon,
        val title: String,
        val poi: POI,
        override val cardOptions: CardOptions? = null
) : HomeItem(), Card {
    /**
     * Because icon is declared in the body, it is left out of equals, copy and toString, and it is
     * computed once from favoriteIcon.
     */
    var icon: Int = FavoritesFactory.getHomeDisplayIcon(favoriteIcon)

    /**
     * A null label becomes an empty title.
     */
    @Throws(NullPointerException::class)
    constructor(favorite: IFavoritePlace<Any>) : this(
            id = favorite.favoriteId,
            favoriteIcon = favorite.picto,
            title = favorite.label.orEmpty(),
            poi = FavoritesFactory.favoritePlaceToPoi(favorite) ?: throw NullPointerException("Item doesn't have a POI")
    )

    /**
     * Matching an UnsetFavorite by icon makes an empty slot and the favorite later set in that
     * slot count as one item.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        (newItem is Favorite && id == newItem.id) || (newItem is UnsetFavorite && favoriteIcon == newItem.favoriteIcon)

    /**
     * Only the title and cardOptions count as content.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is Favorite && title == newItem.title && cardOptions == newItem.cardOptions
}
