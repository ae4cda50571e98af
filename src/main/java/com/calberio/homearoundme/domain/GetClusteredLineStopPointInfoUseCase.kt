/*
 * Refreshes a clustered line stop point from the around-me list. invoke turns the list item into a
 * place model, then fetchUpcomingDepartures attaches departures for each line. Last,
 * updateStopPointDetail sends the place to the proximity repository and turns the result back into
 * a list item. Because of this order, the returned item carries both the new departures and the
 * repository's distance.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources

import com.dropbox.android.external.store4.get
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ClusteredLineStopPoint
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Place
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.place.data.UpcomingDeparturesKey
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.repository.proximity.data.model.Proximity
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.getOrNull
import com.calberio.sdk.result.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class GetClusteredLineStopPointInfoUseCase constructor(
    private val resources: Resources,
    private val placeRepository: PlaceRepository,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager,
) {
    /**
     * Read from the network manager on every access rather than stored, so each conversion uses
     * the current operators and layouts.
     */
    private val operators get() = appNetworkManager.network.operators
    private val proximities get() = appNetworkManager.network.layouts.proximities

    suspend operator fun invoke(point: ClusteredLineStopPoint): Result<ClusteredLineStopPoint> {
        Timber.d("Fetching updates on a CLSP")
        // The point's data must not be empty, because stopPoint and typeActions come from its
        // first entry and first() throws on an empty list.
        val newPoint = Place.ClusteredLineStopPoint(
            id = point.id,
            latLng = point.latLng,
            name = point.name,
            showType = point.mode,
            lines = point.data.mapNotNull {
                // A failure building one line is logged and drops only that line, so lines can end
                // up shorter than data.
                try {
                    Place.ClusteredLineStopPoint.LineStopPoint(
                        line = it.line.line,
                        stopPoint = it.stopPoint
                    )
                } catch (e: Exception) {
                    Timber.w(e)
                    null
                }
            },
            stopPoint = point.data.first().stopPoint,
            typeActions = point.data.first().stopPoint.typeActions
        )
        // Departures are filled in before the update, so the repository receives the place with
        // its departures map already set.
        return updateStopPointDetail(fetchUpcomingDepartures(newPoint))
    }

    // Lines without a successful departures result are left out of the map
    suspend fun fetchUpcomingDepartures(stopPoint: Place.ClusteredLineStopPoint): Place.ClusteredLineStopPoint =
        stopPoint.lines.map { line ->
            coroutineScope {
                async(Dispatchers.IO) {
                    placeRepository.upcomingDepartures.get(
                        UpcomingDeparturesKey(
                            lineId = line.line.id,
                            stopPointId = line.stopPoint.id,
                            type = UpcomingDeparturesKey.Type.StopPoint
                        )
                    ).getOrNull()?.let {
                        // Results are keyed by line id. If two lines share an id, toMap keeps the
                        // later pair, so two results for one id leave a single entry.
                        line.line.id to it
                    }
                }
            }
        }.awaitAll().filterNotNull().toMap().let { stopPoint.copy(upcomingDepartures = it) }

    /**
     * The repository value is cast to Proximity.ProximityPlace so its distance can go to
     * toProximityItem, and the built item is cast to ClusteredLineStopPoint. Either cast throws if
     * the type differs.
     */
    private fun updateStopPointDetail(place: Place.ClusteredLineStopPoint): Result<ClusteredLineStopPoint> =
        proximityRepository.updateProximityPlaceItem(place).map { it as Proximity.ProximityPlace }.map {
            (place as Place).toProximityItem(
                resources,
                operators,
                proximities,
                it.distance,
                false
            ) as ClusteredLineStopPoint
        }
}
