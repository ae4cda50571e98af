/*
 * Fetches journeys from the user-journey repository for a ridesharing ad id and a second id,
 * fulfilling the inherited use case contract.
 */
package com.calberio.ridesharing.domain

import com.calberio.repository.ridesharing.data.userjourney.UserJourneyRepository
import com.calberio.sdk.result.Result
import com.`is`.android.domain.JourneysReponse

class GetRideSharingUserJourneyUseCase(
    private val repository: UserJourneyRepository
) : com.`is`.android.domain.usecases.GetRideSharingUserJourneyUseCase() {

    override suspend fun invoke(
        ridesharingAdId: String,
        id: String
    ): Result<JourneysReponse> {
        // An error passes through untouched, and a success is rewrapped around the repository's
        // own response object.
        return when (val result = repository.getUserJourneys(
            ridesharingAdId,
            id
        )) {
            is Result.Error -> result
            is Result.Success -> Result.Success(result.data)
        }
    }
}
