package com.`is`.android.domain.usecases

import com.`is`.android.domain.favorites.schedules.datasource.FavoriteNextDeparture
import com.`is`.android.domain.favorites.schedules.datasource.NextDeparture
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteSchedule

/** The next departures of a favourite schedule; the schedules module gives the implementation. */
abstract class GetFavoriteNextDepartureUseCase {
    abstract suspend fun execute(favorite: FavoriteNextDeparture): NextDeparture?

    /** The schedule with its next departures; null when it follows no stop area or none come. */
    suspend operator fun invoke(schedule: FavoriteSchedule): FavoriteSchedule? {
        val favorite = schedule.favoriteSchedule.data as? FavoriteNextDeparture ?: return null
        return execute(favorite)?.let { schedule.copy(nextDeparture = it) }
    }
}
