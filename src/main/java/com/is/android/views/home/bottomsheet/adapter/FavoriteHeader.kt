/*
 * Header row for favorites, keyed by titleRes. It matches any Header with that titleRes, including
 * a DisruptionHeader, and a changed hasImageDecoration counts as a content change.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Header

data class FavoriteHeader(
    override val titleRes: Int,
    override var hasImageDecoration: Boolean = false
) : HomeItem(), Header {
    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is Header && titleRes == newItem.titleRes
    }

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        return newItem is Header && titleRes == newItem.titleRes && hasImageDecoration == newItem.hasImageDecoration
    }
}
