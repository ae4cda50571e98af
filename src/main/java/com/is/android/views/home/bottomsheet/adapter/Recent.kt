package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import com.`is`.android.domain.poi.POI

/** A recent search of the user, shown as a home card under its title. */
data class Recent(
    val title: String,
    val poi: POI,
    override val cardOptions: CardOptions? = null
) : HomeItem(), Card {
    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is Recent && title == newItem.title

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is Recent && title == newItem.title && cardOptions == newItem.cardOptions
}
