package com.`is`.android.domain.usecases

import com.calberio.sdk.result.Result
import com.calberio.sdk.result.getOrNull
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek

/** The connected user's ride-sharing trips of the coming days, one entry per day; the ride-sharing module gives the implementation. */
abstract class GetActiveWeekUseCase {
    abstract suspend operator fun invoke(): Result<List<ActiveWeek>>

    /** The days, or none when they can't be loaded. */
    suspend fun execute(): List<ActiveWeek> = invoke().getOrNull().orEmpty()
}
