package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import com.google.android.gms.maps.model.LatLng
import com.`is`.android.components.layouts.modeline.ModeLineItem
import com.`is`.android.data.ridesharing.RidesharingAd
import com.`is`.android.domain.favorites.schedules.datasource.NextDeparture
import com.`is`.android.domain.usecases.TrafficAlerting
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesFavLineDisruptionsAdapterItem
import java.util.Date

/** A saved road map: its ends, start and lines; [alerting] its traffic alerts once asked. */
data class Journey(
    val id: String,
    val name: String,
    val from: String,
    val fromPosition: LatLng?,
    val to: String,
    val toPosition: LatLng?,
    val date: Date,
    val lineModeItems: List<ModeLineItem>,
    override val cardOptions: CardOptions? = null,
    val containsUnSeenNotification: Boolean = false
) : HomeItem(), Card {
    var description: String? = null
    var alerting: TrafficAlerting? = null

    override fun isTheSameAs(newItem: HomeItem) = newItem is Journey && id == newItem.id
    override fun hasTheSameContentAs(newItem: HomeItem) = newItem is Journey && this == newItem && alerting == newItem.alerting
}

/** The step being followed of the guided road map; [duration] in seconds. */
data class GuidingRoadMapJourney(val duration: Int, override val cardOptions: CardOptions? = null) : HomeItem(), Card {
    override fun isTheSameAs(newItem: HomeItem) = newItem is GuidingRoadMapJourney
    override fun hasTheSameContentAs(newItem: HomeItem) = this == newItem
}

/** A favourite line with its current disruptions. */
data class FavoriteLine(val item: DisruptionsStatesFavLineDisruptionsAdapterItem, override val cardOptions: CardOptions? = null) : HomeItem(), Card {
    override fun isTheSameAs(newItem: HomeItem) = newItem is FavoriteLine && item.line.id == newItem.item.line.id
    override fun hasTheSameContentAs(newItem: HomeItem) = this == newItem
}

/** A favourite schedule with its next departures once loaded. */
data class FavoriteSchedule(
    val favoriteSchedule: IFavoriteSchedule<*>,
    val nextDeparture: NextDeparture? = null,
    override val cardOptions: CardOptions? = null
) : HomeItem(), Card {
    override fun isTheSameAs(newItem: HomeItem) = newItem is FavoriteSchedule && favoriteSchedule.id == newItem.favoriteSchedule.id
    override fun hasTheSameContentAs(newItem: HomeItem) = this == newItem
}

/** The ride-sharing ads proposed to the user: [count] of them, [ads] by start time. */
data class ProposedTrip(val count: Int, val ads: List<RidesharingAd>) : HomeItem() {
    override fun isTheSameAs(newItem: HomeItem) = newItem is ProposedTrip
    override fun hasTheSameContentAs(newItem: HomeItem) = newItem is ProposedTrip && count == newItem.count && ads.map { it.id } == newItem.ads.map { it.id }
}
