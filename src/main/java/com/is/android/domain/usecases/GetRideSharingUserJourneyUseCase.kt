package com.`is`.android.domain.usecases

import com.calberio.sdk.result.Result
import com.`is`.android.domain.JourneysReponse

/** The journeys of a ride-sharing ad on a network; the ride-sharing module gives the implementation. */
abstract class GetRideSharingUserJourneyUseCase {
    abstract suspend operator fun invoke(ridesharingAdId: String, id: String): Result<JourneysReponse>
}
