package com.`is`.android.domain.usecases

import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.data.commons.Status
import com.`is`.android.domain.favorites.journey.FavoriteJourney
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The traffic alerts on a saved car journey; an alerting module gives them. */
abstract class GetFavoriteJourneyTrafficAlertingUseCase {
    abstract fun getTrafficAlertingForJourney(journey: FavoriteJourney): Flow<Resource<TrafficAlerting>>

    /** The journey's alerts once loaded; null when they can't be had. */
    suspend fun execute(journey: FavoriteJourney): TrafficAlerting? =
        getTrafficAlertingForJourney(journey).first { it.status != Status.LOADING }.data
}

/** The traffic messages on a journey, with whether the user has seen each. */
data class TrafficAlerting(val messages: List<Message>) {
    data class Message(val id: String, val text: String, val seen: Boolean)

    fun getOnceNotSeenIfAny() = messages.firstOrNull { !it.seen }
}
