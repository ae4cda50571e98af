/*
 * Loads a ridesharing journey list from the user-journey repository, keyed by a numeric user id
 * and a string id, for the inherited use case.
 */
package com.calberio.ridesharing.domain

import com.calberio.repository.ridesharing.data.userjourney.UserJourneyRepository
import com.calberio.sdk.result.Result
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyRidesharing

class GetRideSharingUserJourneysUseCase(
    private val repository: UserJourneyRepository
) : com.`is`.android.domain.usecases.GetRideSharingUserJourneysUseCase() {

    override suspend fun invoke(userId: Long, id: String): Result<List<UserJourneyRidesharing>> {
        // Uses the Long-keyed overload of getUserJourneys; an error passes through and a success
        // is rewrapped.
        return when (val result = repository.getUserJourneys(userId, id)) {
            is Result.Error -> result
            is Result.Success -> Result.Success(result.data)
        }
    }
}
