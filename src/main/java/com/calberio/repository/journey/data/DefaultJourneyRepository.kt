/*
 * Fetches journey groups per transport mode from the remote source and keeps the last raw response
 * for each mode in memory, so that lookups by id and roadmap items can be served from that cache.
 * getJourney by mode must run before getJourney by id or startRoadMapWithJourneyItem can find
 * anything for that mode. Starting a roadmap also sends analytics tags built from the chosen
 * journey. Avoided lines and stops are passed through to avoidJourneyDataSource, and departure
 * schedules are served through a Store whose in-memory entries expire 30 seconds after being
 * written.
 */
package com.calberio.repository.journey.data

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.google.gson.Gson
import com.calberio.log.Timber
import com.calberio.model.core.data.journey.AvoidLine
import com.calberio.model.core.data.journey.AvoidStop
import com.calberio.model.core.data.journey.Journey
import com.calberio.model.core.data.journey.JourneyGroup
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.journey.data.dao.toAvoidLineCore
import com.calberio.repository.journey.data.dao.toAvoidStopCore
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.repository.journey.data.model.RoadmapJourneyItem
import com.calberio.sdk.models.ISTag
import com.calberio.sdk.result.Result
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.tags.Tags
import com.calberio.tagmanager.tags.BaseTag
import com.calberio.tagmanager.tags.BooleanTag
import com.calberio.tagmanager.tags.IntegerTag
import com.calberio.tagmanager.tags.MixPanelTags
import com.calberio.webservice.route.data.JourneysResponse
import com.calberio.webservice.route.data.toGroup
import com.calberio.webservice.route.data.toJourney
import com.calberio.webservice.route.data.toJourneyRequest
import kotlin.math.max
import kotlin.time.Duration.Companion.seconds

internal class DefaultJourneyRepository(
	private val sdkTagManager: SDKTagManager,
	private val remote: JourneyRemoteDataSource,
	private val appNetworkManager: AppNetworkManager,
	private val avoidJourneyDataSource: AvoidJourneyDataSource,
) : JourneyRepository {

	override suspend fun getJourney(mode: String, networkId: Int, parameters: JourneyRequest): Result<List<JourneyGroup>> {
		return getJourneyResult(mode, networkId, parameters)
	}

	/**
	 * Only held in memory and replaced on each call; lastRequest reads it back, and it is null
	 * until the first save.
	 */
	override fun saveLastRequest(journeyRequest: JourneyRequest) {
		lastJourneyRequest = journeyRequest
	}

	override val lastRequest: JourneyRequest? get() {
		return lastJourneyRequest
	}

	/**
	 * Searches every cached mode, skipping modes whose last fetch failed. HashMap order is not
	 * fixed, so if two modes share an id, which one is returned is not defined.
	 */
	override fun getJourney(id: String): Journey? {
		return lastJourneyResponse.values.firstNotNullOfOrNull { results ->
			results?.map { it.results.journeys }?.flatten()?.find { it.id == id }?.toJourney()
		}
	}

	override fun startRoadMapWithJourneyItem(journeyType: String, id: String): RoadmapJourneyItem? {
		// Returns null both when the mode was never fetched and when its last fetch failed,
		// because both leave no list here.
		val resultJourneys = lastJourneyResponse[journeyType] ?: return null
		// The first group supplies every field except the journeys; an empty cached list makes
		// first() throw.
		val journeyGroup = resultJourneys.map { it.results }.first()
		val journeys = resultJourneys.map { it.results.journeys }.flatten()
		val journeySelected = journeys.find { it.id == id } ?: return null
		// Journeys from all groups are merged into one group, so the index passed at the return
		// refers to this merged list.
		val mergedGroup = journeyGroup.copy(journeys = journeys)
		tagJourney(journeySelected, journeyType, mergedGroup)
		val journeyGroupStringRes = Gson().toJson(mergedGroup, JourneysResponse.Group.ResultJourney::class.java)
		return RoadmapJourneyItem(journeyGroupStringRes, journeys.indexOf(journeySelected), journeyType)
	}

	private var lastJourneyRequest: JourneyRequest? = null

	/**
	 * Keyed by mode; a null value means the last fetch for that mode failed.
	 */
	private var lastJourneyResponse: HashMap<String, List<JourneysResponse.Group>?> = hashMapOf()

	private suspend fun getJourneyResult(mode: String, networkId: Int, parameters: JourneyRequest): Result<List<JourneyGroup>> {
		return when (val result = remote.getJourney(mode, networkId, parameters.toJourneyRequest())) {
			is Result.Success -> {
				lastJourneyResponse[mode] = result.data
				Result.Success(result.data.map { it.toGroup() })
			}
			is Result.Error -> {
				// Clearing the entry stops results from an earlier successful fetch being served
				// after a failure for the same mode.
				lastJourneyResponse[mode] = null
				Timber.w(result.exception, result.localizedMessage)
				result
			}
		}
	}

	private fun tagJourney(journeySelected: JourneysResponse.Group.ResultJourney.Journey, journeyType: String, journeyGroup: JourneysResponse.Group.ResultJourney) {
		val journeys = journeyGroup.journeys
		val connection = computeJourneyConnection(journeySelected.modes)
		val operator = computeOperator(journeySelected, journeySelected.paths)
		// Total time in minutes: 3900 gives 65.
		val duration = journeySelected.totaltime?.div(60)
		val selectedTime = journeySelected.totaltime ?: 0
		// True when no journey is strictly quicker, so ties count as fastest; null when there is
		// only one journey. Example: times 900 (selected), 900 and 1200 give true. A missing
		// totaltime counts as 0, so it makes any selected journey with a positive time not the
		// fastest.
		val isFastest = if (journeys.size != 1) journeys.none { selectedTime > (it.totaltime ?: 0) } else null
		val tags = mutableListOf<ISTag<*>>(
			BaseTag(MixPanelTags.RI_CATEGORY.tag, journeyType),
			IntegerTag(MixPanelTags.RI_TIME.tag, duration),
			IntegerTag(MixPanelTags.RI_NB_STEP.tag, journeySelected.paths.size),
			BooleanTag(MixPanelTags.RI_FASTEST.tag, isFastest),
			IntegerTag(MixPanelTags.RI_NB_RESULT.tag, journeys.size),
			BaseTag(MixPanelTags.RI_MODE_CONNECTION.tag, connection.first),
			IntegerTag(MixPanelTags.RI_NB_CONNECTION.tag, connection.second),
		).also {
			// Falls back to the NO_MSP tag value when no operator is found.
			it += BaseTag(MixPanelTags.MSP.tag, operator.ifEmpty { MixPanelTags.NO_MSP.tag })
			it += BaseTag(MixPanelTags.JOURNEY_SELECTED.tag, journeySelected.id)
			it += BaseTag(MixPanelTags.JOURNEY_CONTAINER.tag, journeyGroup.journeysId)
		}
		sdkTagManager.track(Tags.VIEW_JOURNEY.tag, tags = tags)
	}

	// Joined names of the transport modes used, and the number of connections between them
	private fun computeJourneyConnection(modes: List<String>): Pair<String, Int> {
		// Mode strings that fail to convert or yield null are dropped.
		val connectionModes = modes.mapNotNull {
			try {
				Modes.fromEnumNullable(it)
			} catch (e: Exception) {
				Timber.w(e)
				null
			}
		}.toMutableList().also {
			// Removes every occurrence of walking, check-in/check-out and bike-share station
			// steps, so these steps are not counted as transport modes.
			it.removeAll(
				listOf(
					Modes.WALK,
					Modes.RIDESHARINGCHECKIN,
					Modes.RIDESHARINGCHECKOUT,
					Modes.FREEFLOATINGVEHICLECHECKIN,
					Modes.FREEFLOATINGVEHICLECHECKOUT,
					Modes.FREEFLOATINGVEHICLEINFORMATION,
					Modes.BIKESHARINGSTATION
				)
			)
		}
		val connection = connectionModes.mapNotNull {
			try {
				it.mode
			} catch (e: Exception) {
				Timber.w(e)
				null
			}
		}.sorted().joinToString()
		// Example: BUS, WALK, TRAIN leaves two modes, giving their sorted names joined with ", "
		// and 1 connection. With no modes left, the count is floored at 0 and the name becomes the
		// NO_CONNECTION tag.
		return connection.ifEmpty { MixPanelTags.NO_CONNECTION.tag } to max(0, connectionModes.size - 1)
	}

	private fun computeOperator(
		journey: JourneysResponse.Group.ResultJourney.Journey,
		paths: List<JourneysResponse.Group.ResultJourney.Journey.Path>,
	): String {
		// Picks an operator id per path by mode; ridesharing uses the journey-level operator.
		// LinkedHashSet drops duplicate ids and keeps first-seen order.
		return paths.mapNotNullTo(LinkedHashSet()) {
			when (Modes.fromEnumNullable(it.mode)) {
				Modes.PARK -> it.parking?.operatorId
				Modes.RIDESHARING -> journey.ridesharingOperator
				Modes.BIKESHARINGSTATION -> it.bikesharingstation?.operatorId
				Modes.CARRENTALCHECKIN -> it.carRentalStation?.operatorId
				Modes.FREEFLOATINGVEHICLEINFORMATION -> it.freeFloatingVehicleInformation?.operatorId
				Modes.FREEFLOATINGVEHICLECHECKIN -> it.freeFloatingVehicleInformation?.operatorId
				Modes.FREEFLOATINGVEHICLECHECKOUT -> it.freeFloatingVehicleInformation?.operatorId
				Modes.VTC -> it.vtcInformation?.operatorId
				else -> null
			}
		}.mapNotNull {
			// Ids are resolved to names through the current network's operators, and unknown ids
			// are dropped. When nothing resolves, the result is an empty string, which tagJourney
			// replaces with NO_MSP.
			appNetworkManager.network.operators.firstOrNull { op -> op.id == it }?.name
		}.joinToString()
	}

	override val avoidLines: List<AvoidLine> get() {
		// Entries that fail conversion are logged and skipped, so this list can be shorter than
		// what is stored.
		return avoidJourneyDataSource.allAvoidedLines.mapNotNull {
			try {
				it.toAvoidLineCore()
			} catch (e: Exception) {
				Timber.w(e)
				null
			}
		}
	}

	override fun avoidLine(avoidLine: AvoidLine) {
		avoidJourneyDataSource.saveAvoidLine(avoidLine)
	}

	override fun removeAvoidedLine(id: String) {
		avoidJourneyDataSource.deleteAvoidedLine(id)
	}

	override val avoidedStops: List<AvoidStop> get() {
		// Entries that fail conversion are logged and skipped, as with avoided lines.
		return avoidJourneyDataSource.allAvoidedStops.mapNotNull {
			try {
				it.toAvoidStopCore()
			} catch (e: Exception) {
				Timber.w(e)
				null
			}
		}
	}

	override fun avoidStop(avoidStop: AvoidStop) {
		avoidJourneyDataSource.insertAvoidedStop(avoidStop)
	}

	override fun removeAvoidedStop(id: String) {
		avoidJourneyDataSource.deleteAvoidedStop(id)
	}

	/**
	 * Each key field is passed to the remote call. An error Result is returned as an ordinary
	 * value, so it is cached like a success, and repeat requests for the same key within 30
	 * seconds are answered from memory.
	 */
	override val journeyDepartures: Store<JourneyScheduleKey, Result<JourneySchedulesResponse>> =
		StoreBuilder.from(
			fetcher = Fetcher.of { key: JourneyScheduleKey ->
				remote.getJourneySchedule(
					stopAreaId = key.stopAreaId,
					stopPointId = key.stopPointId,
					toStopAreaId = key.toStopAreaId,
					toStopPointId = key.toStopPointId,
					direction = key.direction,
					lineId = key.lineId,
					destinationDisplay = key.destinationDisplay,
					startDateTime = key.startDateTime
				)
			},
		).cachePolicy(
			MemoryPolicy.builder<Any, Any>()
				.setExpireAfterWrite(30.seconds)
				.build()
		).build()
}
