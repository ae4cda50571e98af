package com.`is`.android.views.home.bottomsheet.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calberio.core.feature.home.HomeItem

/** The row type of a home item, told by the matchers and predicates of its item class; 0 for none. */
val HomeItem.viewType: Int
    get() = when {
        HeaderItemMatcher(this) -> HomeItem.HOME_HEADER
        UnsetFavoritePredicate(this) -> HomeItem.UNSET_FAVORITE_HOME
        RecentPredicate(this) -> HomeItem.HOME_RECENT
        UserJourneyTodPredicate(this) -> HomeItem.USER_JOURNEY_TOD
        this is ActiveWeek -> HomeItem.ACTIVE_TRIPS_HOME
        this is BookingItem -> HomeItem.BOOKING_HOME
        else -> 0
    }

/** Diffs the home list through the items' own comparisons. */
object HomeItemDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem.isTheSameAs(newItem)

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem.hasTheSameContentAs(newItem)
}
