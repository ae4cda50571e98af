/*
 * A predicate that accepts a HomeItem only when it is a Recent entry and rejects every other type.
 */
package com.`is`.android.views.home.bottomsheet

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.views.home.bottomsheet.adapter.Recent

/**
 * Keeps only recent items.
 */
internal object AddToFavoriteDestinationFilter : (HomeItem) -> Boolean {
    override operator fun invoke(it: HomeItem): Boolean {
        return it is Recent
    }
}
