package com.`is`.android.domain.usecases

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.journey.api.JourneyService
import com.`is`.android.domain.favorites.schedules.datasource.DepartureStopArea
import com.`is`.android.domain.favorites.schedules.datasource.FavoriteNextDeparture
import com.`is`.android.domain.favorites.schedules.datasource.NextDeparture
import com.`is`.android.domain.favorites.schedules.datasource.StopAreaDepartures
import com.`is`.android.tools.date.DateTools
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteSchedule
import java.io.IOException

/** The next departures at a favourite schedule's stop area, from the network's journey schedules. */
class GetFavoriteNextDepartureUseCase internal constructor(private val service: JourneyService, private val appNetworkManager: AppNetworkManager) {

    /** Each stop area with its next [MAX_DEPARTURES] departures ("line HH:mm"), soonest first; null when they can't be had. */
    suspend fun execute(favorite: FavoriteNextDeparture): NextDeparture? = try {
        val response = service.getJourneySchedules(appNetworkManager.id, favorite.stopAreaId, null, null, null, null, null, null, null)
        response.body()?.stopAreas?.takeIf { response.isSuccessful }?.let { stopAreas ->
            NextDeparture(stopAreas.map { area ->
                val departures = area.lines.orEmpty().flatMap { line ->
                    (line.times.orEmpty() + line.directions.orEmpty().flatMap { it.times.orEmpty() })
                        .mapNotNull { time -> DateTools.parseISO8601Date(time.departureDateTime)?.let { line.line?.sName to it } }
                }.sortedBy { it.second }.take(MAX_DEPARTURES).map { (name, date) -> listOfNotNull(name, DateTools.getHours(date)).joinToString(" ") }
                StopAreaDepartures(DepartureStopArea(area.id.orEmpty(), area.name.orEmpty(), null, favorite.position), departures)
            })
        }
    } catch (e: IOException) {
        null
    }

    /** The schedule with its next departures; null when it follows no stop area or none come. */
    suspend operator fun invoke(schedule: FavoriteSchedule): FavoriteSchedule? {
        val favorite = schedule.favoriteSchedule.data as? FavoriteNextDeparture ?: return null
        return execute(favorite)?.let { schedule.copy(nextDeparture = it) }
    }

    private companion object {
        const val MAX_DEPARTURES = 3
    }
}
