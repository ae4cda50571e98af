/*
 * Finds the saved journey by id among the favourite journeys and exposes its steps. Before the
 * first emission, link fills in each public-transport step's position and next mode. A coroutine
 * then asks the journey schedules for each public-transport step in turn and stores the departures
 * on the step's departure stop. Last, it sets the same list again so observers redraw.
 */
package com.`is`.android.views.roadmapv2.timeline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.repository.journey.data.JourneyScheduleKey
import com.calberio.repository.journey.data.model.Schedule
import com.calberio.sdk.result.Result
import com.dropbox.android.external.store4.get
import com.`is`.android.domain.favorites.journey.datasource.LegacyFavoriteJourneyManager
import com.`is`.android.domain.trip.results.step.BikeSharingStationStep
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.Step
import kotlinx.coroutines.launch

/** The steps of a saved road map; its public-transport steps get their next departures from the network's journey schedules. */
class RoadmapTimelineViewModel(journeyId: String, favoriteJourneys: LegacyFavoriteJourneyManager, journeyRepository: JourneyRepository) : ViewModel() {
    /**
     * Null when there are no favourites or none has this id; the steps are then empty.
     */
    val journey = favoriteJourneys.all?.find { it.journey.id == journeyId }
    val steps = MutableLiveData(journey?.journey?.steps.orEmpty().also(::link))

    init {
        viewModelScope.launch {
            // Steps are handled one after another; each waits for its departures before the next
            // request.
            steps.value.orEmpty().filterIsInstance<PTStep>().forEach { step ->
                val key = JourneyScheduleKey(stopAreaId = step.from?.id, toStopAreaId = step.to?.id, lineId = step.line.id)
                // Any result other than success gives no stop areas, so that step's schedules
                // become an empty list.
                val stopAreas = (journeyRepository.journeyDepartures.get(key) as? Result.Success)?.data?.stopAreas
                // Collects the times of every line, together with the times of each of the line's
                // directions.
                step.from?.schedules = stopAreas.orEmpty().flatMap { it.lines.orEmpty() }
                    .flatMap { line -> line.times.orEmpty() + line.directions.orEmpty().flatMap { it.times.orEmpty() } }
                    .map { Schedule(it.vehicleJourneyName, null, it.info, it.departureWait, it.realTime) }
            }
            // Setting the same list makes observers run again and see the schedules written into
            // the steps in place.
            steps.value = steps.value
        }
    }

    /** Each public-transport step knows whether it is the first or the last, and the mode that follows it. */
    private fun link(steps: List<Step>) = steps.forEachIndexed { index, step ->
        if (step is PTStep) {
            step.isFirstStep = index == 0
            step.isLastStep = index == steps.lastIndex
            // For steps walk, bus, bike station, the bus step gets BIKESHARINGSTATION; a
            // public-transport step that ends the list gets null.
            step.nextMode = when (val next = steps.getOrNull(index + 1)) {
                null -> null
                is PTStep -> next.mode
                is BikeSharingStationStep -> Modes.BIKESHARINGSTATION
                else -> Modes.WALK
            }
        }
    }
}
