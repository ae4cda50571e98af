/*
 * Home list header keyed by a title resource; diffing treats any Header with the same titleRes as
 * the same item, whatever its concrete class.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

data class IncomingTripsItemHeader(
    override val titleRes: Int,
    override var hasImageDecoration: Boolean = false
) : HomeItem(), HomeItem.Header {


    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is Header
                && titleRes == newItem.titleRes
    }

    /**
     * Also compares the mutable hasImageDecoration flag, so a header whose decoration was toggled
     * is reported as changed.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        return newItem is Header
                && titleRes == newItem.titleRes
                && hasImageDecoration == newItem.hasImageDecoration
    }
}
