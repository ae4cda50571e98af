/*
 * Implements the inherited active-week use case by asking the user-journey repository for the
 * active week and handing its outcome to the caller.
 */
package com.calberio.ridesharing.domain

import com.calberio.repository.ridesharing.data.userjourney.UserJourneyRepository
import com.calberio.sdk.result.Result
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek

class GetActiveWeekUseCase(
    private val repository: UserJourneyRepository
) : com.`is`.android.domain.usecases.GetActiveWeekUseCase() {

    override suspend fun invoke(): Result<List<ActiveWeek>> {
        // An error is returned as it is, and a success is rebuilt around the same repository list,
        // so no data is changed.
        return when (val result = repository.getActiveWeek()) {
            is Result.Error -> result
            is Result.Success -> Result.Success(result.data)
        }
    }

}
