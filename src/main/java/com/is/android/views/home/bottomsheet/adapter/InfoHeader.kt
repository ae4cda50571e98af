/*
 * Header keyed by its title resource: any Header implementation with an equal titleRes counts as
 * the same list item.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

data class InfoHeader(
    override val titleRes: Int,
    override var hasImageDecoration: Boolean = false
) : HomeItem(), HomeItem.Header {

    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is Header
                && titleRes == newItem.titleRes
    }

    /**
     * Content differs when only the decoration flag changes, even though the item identity stays
     * the same.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        return newItem is Header
                && titleRes == newItem.titleRes
                && hasImageDecoration == newItem.hasImageDecoration
    }
}
