/*
 * Maps each home item to its RecyclerView view type and gives DiffUtil the item comparisons. The
 * `when` runs its matchers and type checks in order, and the first match wins. An item nothing
 * matches gets 0.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calberio.core.feature.home.HomeItem

/** The row type of a home item, told by the matchers and predicates of its item class; 0 for none. */
val HomeItem.viewType: Int
    get() = when {
        // Headers are checked first, so a header item never falls through to a card type below.
        HeaderItemMatcher(this) -> HomeItem.HOME_HEADER
        InfoItemMatcher(this) -> HomeItem.HOME_INFO
        this is DisruptionHomeItem -> HomeItem.HOME_DISRUPTION
        JourneyItemMatcher(this) -> HomeItem.JOURNEY_HOME
        this is Favorite -> HomeItem.HOME_FAVORITE
        UnsetFavoritePredicate(this) -> HomeItem.UNSET_FAVORITE_HOME
        RecentPredicate(this) -> HomeItem.HOME_RECENT
        ProximityPredicate(this) -> HomeItem.PROXIMITY_HOME
        this is GuidingRoadMapJourney -> HomeItem.GUIDING_ROADMAP_HOME
        this is FavoriteLine -> HomeItem.FAVORITE_LINE_HOME
        ProposedTripMatcher(this) -> HomeItem.PROPOSED_TRIPS_HOME
        this is FavoriteSchedule -> HomeItem.FAVORITE_SCHEDULE_HOME
        UserJourneyTodPredicate(this) -> HomeItem.USER_JOURNEY_TOD
        this is ActiveWeek -> HomeItem.ACTIVE_TRIPS_HOME
        this is BookingItem -> HomeItem.BOOKING_HOME
        else -> 0
    }

/** Diffs the home list through the items' own comparisons. */
object HomeItemDiffCallback : DiffUtil.ItemCallback<HomeItem>() {
    /**
     * Identity is left to the old item; header classes, for example, match on their title alone.
     */
    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem.isTheSameAs(newItem)

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean = oldItem.hasTheSameContentAs(newItem)
}
