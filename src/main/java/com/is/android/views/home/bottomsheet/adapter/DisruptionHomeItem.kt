/*
 * Wraps a Disruption as a home-list card. Identity follows the disruption id, while content
 * equality uses the Disruption's own equals, so a change to any field it compares under the same
 * id shows as a content change.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import com.`is`.android.domain.disruptions.Disruption

data class DisruptionHomeItem(
        val disruption: Disruption,
        override val cardOptions: CardOptions? = null,
) : HomeItem(), Card {

    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is DisruptionHomeItem && disruption.id == newItem.disruption.id
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = newItem is DisruptionHomeItem && disruption == newItem.disruption
}
