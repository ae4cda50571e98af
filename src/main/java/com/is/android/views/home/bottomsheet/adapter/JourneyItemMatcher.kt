/*
 * Predicate that accepts a HomeItem only when it is a Journey.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem

object JourneyItemMatcher : Function1<HomeItem, Boolean> {
    override fun invoke(homeItem: HomeItem): Boolean {
        return homeItem is Journey
    }
}
