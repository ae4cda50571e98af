/*
 * Declares the callbacks the home's cards and pages call on taps, such as the one
 * `ActiveTripsPagerAdapter` receives. Most take the tapped item; a few take a menu tap or an add
 * action instead.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.model.core.data.plans.PlanInfo
import com.`is`.android.data.ridesharing.RidesharingAd

/** What the home's cards do when tapped: the home screen opens the screen each names. */
interface HomeItemInteraction {
    fun onInfoItemClick(item: Info)
    fun onInfoItemMenuClick(item: Info)
    fun onDisruptionItemClick(item: DisruptionHomeItem)
    /**
     * `hasDisruption` is worked out by the caller and passed with the card.
     */
    fun onJourneyItemClick(item: Journey, hasDisruption: Boolean)
    fun onJourneyItemMenuClick(item: Journey)
    fun onFavoriteItemClick(item: Favorite)
    fun onFavoriteItemMenuClick(item: Favorite)
    /**
     * Called for a place not set yet, to add it as a favourite.
     */
    fun onFavoriteItemAddClick(item: UnsetFavorite)
    fun onRecentItemClick(item: Recent)
    fun onRecentItemMenuClick(item: Recent)
    fun onProximityItemClick(item: HomeProximity)
    fun onGuidingRoadMapItemClick(item: GuidingRoadMapJourney)
    fun onFavoriteLineItemClick(item: FavoriteLine)
    fun onTripItemClick(item: RidesharingAd)
    fun onCreateTripClick(item: ProposedTrip)
    fun onFavoriteScheduleItemClick(item: FavoriteSchedule)
    fun onFavoriteScheduleMenuItemClick(item: FavoriteSchedule)
    fun onUserJourneyTodClick(item: UserJourneyTod)
    fun onUserJourneyLiveTodClick(item: UserJourneyTod)
    fun onBookingItemClick(item: BookingItem)
    /**
     * Takes the kind of map tapped, not a card.
     */
    fun onNetworkMapsShortcutItemClicked(source: PlanInfo.Source)
}
