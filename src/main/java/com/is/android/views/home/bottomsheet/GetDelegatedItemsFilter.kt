/*
 * Wraps another HomeItem predicate and forwards every call to it, returning its result unchanged.
 */
package com.`is`.android.views.home.bottomsheet

import com.calberio.core.feature.home.HomeItem

internal class GetDelegatedItemsFilter(private val getFilter: (HomeItem) -> Boolean) : (HomeItem) -> Boolean {
    override operator fun invoke(it: HomeItem): Boolean {
        return getFilter(it)
    }

}
