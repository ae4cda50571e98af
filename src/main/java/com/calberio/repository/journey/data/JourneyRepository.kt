package com.calberio.repository.journey.data

import com.dropbox.android.external.store4.Store
import com.calberio.model.core.data.journey.AvoidLine
import com.calberio.model.core.data.journey.AvoidStop
import com.calberio.model.core.data.journey.Journey
import com.calberio.model.core.data.journey.JourneyGroup
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.repository.journey.data.model.RoadmapJourneyItem
import com.calberio.sdk.result.Result

/**
 * Contract for journey search, schedule lookups and the stops and lines a user chooses to avoid.
 */
interface JourneyRepository {

    /**
     * Value of the last saved journey request
     */
    val lastRequest: JourneyRequest?

    /**
     * Store for the journey schedules
     */
    val journeyDepartures: Store<JourneyScheduleKey, Result<JourneySchedulesResponse>>

    /**
     * Changed through avoidStop and removeAvoidedStop.
     */
    val avoidedStops: List<AvoidStop>

    /**
     * Changed through avoidLine and removeAvoidedLine.
     */
    val avoidLines: List<AvoidLine>

    /**
     * Requests the journey groups
     *
     * @param mode the journey request mode
     * @param networkId network id
     * @param parameters the parameters for the request
     */
    suspend fun getJourney(mode: String, networkId: Int, parameters: JourneyRequest): Result<List<JourneyGroup>>

    fun getJourney(id: String): Journey?

    fun saveLastRequest(journeyRequest: JourneyRequest)

    /**
     * Starts the roadmap for the given journey
     *
     * @param journeyType the journey type
     * @param id the journey id
     */
    fun startRoadMapWithJourneyItem(journeyType: String, id: String): RoadmapJourneyItem?

    fun avoidLine(avoidLine: AvoidLine)

    /**
     * Removal takes only the id, while adding takes the whole AvoidLine.
     */
    fun removeAvoidedLine(id: String)

    fun avoidStop(avoidStop: AvoidStop)

    fun removeAvoidedStop(id: String)
}
