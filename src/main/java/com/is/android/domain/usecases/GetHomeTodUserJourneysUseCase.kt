package com.`is`.android.domain.usecases

import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyTod

/** The user's transport-on-demand trips to come; the on-demand module gives the implementation. */
abstract class GetHomeTodUserJourneysUseCase {
    abstract suspend fun execute(): List<UserJourneyTod>
}
