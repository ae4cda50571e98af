package com.`is`.android.domain.usecases

import com.calberio.sdk.result.Result
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyRidesharing

/** A user's ride-sharing trips on a network; the ride-sharing module gives the implementation. */
abstract class GetRideSharingUserJourneysUseCase {
    abstract suspend operator fun invoke(userId: Long, id: String): Result<List<UserJourneyRidesharing>>
}
