/*
 * Wraps a Proximity as a home card: diffing matches items by stop area id, then compares the whole
 * proximities to detect changed content.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.domain.aroundme.Proximity

data class HomeProximity(
    val proximity: Proximity,
    override val cardOptions: HomeItem.CardOptions? = null
) : HomeItem(), HomeItem.Card {

    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is HomeProximity && proximity.stopArea.id == newItem.proximity.stopArea.id
    }

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        // cardOptions is not compared, so a change to it alone is reported as unchanged content.
        return newItem is HomeProximity && proximity == newItem.proximity
    }
}
