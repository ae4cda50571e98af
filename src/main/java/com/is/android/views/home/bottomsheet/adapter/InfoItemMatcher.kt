/*
 * Predicate that accepts a HomeItem only when it is an Info.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

object InfoItemMatcher : Function1<HomeItem, Boolean> {
    override fun invoke(homeItem: HomeItem): Boolean {
        return homeItem is Info
    }
}
