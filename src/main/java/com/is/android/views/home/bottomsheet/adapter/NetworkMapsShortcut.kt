package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions

/** The shortcuts to the network's maps, one for each kind of map the network has. */
data class NetworkMapsShortcut(
    override val cardOptions: CardOptions?,
    val hasSchematic: Boolean,
    val hasLocal: Boolean,
    val hasRegional: Boolean
) : HomeItem(), Card {
    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is NetworkMapsShortcut

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = this == newItem
}
