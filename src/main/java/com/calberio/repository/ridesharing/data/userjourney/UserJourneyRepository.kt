package com.calberio.repository.ridesharing.data.userjourney

import com.calberio.sdk.result.Result
import com.`is`.android.domain.JourneysReponse
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyRidesharing

/** The ride-sharing trips of the users. */
interface UserJourneyRepository {
    suspend fun getUserJourneys(userId: Long, id: String): Result<List<UserJourneyRidesharing>>

    /** The journeys of the ad [ridesharingAdId] on the network [id]. */
    suspend fun getUserJourneys(ridesharingAdId: String, id: String): Result<JourneysReponse>

    /** The connected user's trips of the coming days, grouped per day. */
    suspend fun getActiveWeek(): Result<List<ActiveWeek>>
}
