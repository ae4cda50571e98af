package com.`is`.android.views.home.bottomsheet.adapter

import com.`is`.android.data.userjourney.model.TripKind
import com.`is`.android.data.userjourney.model.TripStatus
import com.`is`.android.data.userjourney.model.UserJourneyResponse
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Card
import com.calberio.core.feature.home.HomeItem.CardOptions
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonElement
import com.`is`.android.domain.usecases.TodLive

/** A transport-on-demand trip of the user; times are the server's strings. */
data class UserJourneyTod(
    val id: String,
    val title: String,
    val departure: String?,
    val arrival: String?,
    val earliestDeparture: String,
    val latestDeparture: String,
    val earliestArrival: String,
    val latestArrival: String,
    val fromAddress: String?,
    val toAddress: String?,
    val tripKind: TripKind,
    val from: UserJourneyResponse.Address,
    val to: UserJourneyResponse.Address,
    val steps: List<UserJourneyResponse.Step>,
    val order: Int,
    var vehicle: String?,
    val contactPhone: String?,
    var status: TripStatus,
    override val cardOptions: CardOptions? = null
) : HomeItem(), Card {
    /** The last live state, which the row observes to show the status and vehicle again. */
    val live = MutableLiveData<TodLive>()

    /** Takes the live state's status when it gives one. */
    fun updateStatus(live: TodLive) {
        live.status?.let { status = it }
        this.live.value = live
    }

    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is UserJourneyTod && id == newItem.id
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = this == newItem
}

/** A ride-sharing trip of the user. */
data class UserJourneyRidesharing(
    val id: String,
    val tripKind: TripKind,
    val status: TripStatus,
    val isReady: Boolean,
    val requests: JsonElement?,
    val ridesharingtype: String,
    val ridesharingad: JsonElement
)

/** The user's ride-sharing trips of one day. */
data class ActiveWeek(val day: String, val userJourneys: List<UserJourneyRidesharing>) : HomeItem() {
    val journeys get() = userJourneys

    override fun isTheSameAs(newItem: HomeItem): Boolean = newItem is ActiveWeek && day == newItem.day
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean = this == newItem
}
