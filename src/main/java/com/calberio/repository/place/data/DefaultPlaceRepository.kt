/*
 * Turns remote place lookups into domain `Place` models, passing data source errors through
 * unchanged. Car sharing, parking, charging and kick scooter lookups each call the data source
 * once and convert only a success. Stop points and upcoming departures are instead exposed as
 * `Store` instances keyed by id or `UpcomingDeparturesKey`, so callers read them through the
 * store. The departures store merges two response shapes, plain time entries and direction-grouped
 * ones, into one list, and keeps results in memory for 15 seconds after they are written.
 */
package com.calberio.repository.place.data

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.log.Timber
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.map
import com.calberio.webservice.core.data.toStopPoint
import com.calberio.webservice.core.data.place.toCarSharingStation
import com.calberio.webservice.core.data.place.toChargingStation
import com.calberio.webservice.core.data.place.toKickScooterStation
import com.calberio.webservice.core.data.place.toModel
import com.calberio.webservice.core.data.place.toPark
import kotlin.time.Duration.Companion.seconds

class DefaultPlaceRepository(
    private val remoteDataSource: PlaceRemoteDataSource
) : PlaceRepository {

    override suspend fun getCarSharingStation(carSharingStationId: String): Result<Place.CarSharingStation> = getCarSharingStationResult(carSharingStationId)
    private suspend fun getCarSharingStationResult(id: String): Result<Place.CarSharingStation> {
        // A `Result.Error` is returned as the same instance, so the caller sees the data source's
        // failure without conversion.
        return when (val carSharingStation = remoteDataSource.getCarSharingStation(id)) {
            is Result.Success -> Result.Success(carSharingStation.data.toCarSharingStation())
            is Result.Error -> carSharingStation
        }
    }

    /**
     * Same success-convert, error-pass-through pattern as the other lookups, written inline
     * without a private helper.
     */
    override suspend fun getParking(id: String): Result<Place.Park> {
        return when (val park = remoteDataSource.getParking(id)) {
            is Result.Success -> Result.Success(park.data.toPark())
            is Result.Error -> park
        }
    }

    override suspend fun getChargingStation(chargingStationId: String): Result<Place.ChargingStation> = getChargingStationResult(chargingStationId)
    private suspend fun getChargingStationResult(id: String): Result<Place.ChargingStation> {
        return when (val chargingStation = remoteDataSource.getChargingStation(id)) {
            is Result.Success -> Result.Success(chargingStation.data.toChargingStation())
            is Result.Error -> chargingStation
        }
    }

    override suspend fun getKickScooterStation(kickScooterStationId: String): Result<Place.KickScooterStation> = getKickScooterStationResult(kickScooterStationId)
    private suspend fun getKickScooterStationResult(id: String): Result<Place.KickScooterStation> {
        return when (val kickScooterStation = remoteDataSource.getKickScooterStation(id)) {
            is Result.Success -> Result.Success(kickScooterStation.data.toKickScooterStation())
            is Result.Error -> kickScooterStation
        }
    }

    /**
     * The stored value is the `Result` itself, so a failed lookup becomes a stored value rather
     * than a thrown exception.
     */
    override val stopPoint: Store<String, Result<Place.StopPoint>> = StoreBuilder
        .from(fetcher = Fetcher.of { id: String ->
            val result = remoteDataSource.getStopPoint(id)
            result.map { it.toStopPoint() }
        })
        .build()

    /**
     * `key.type` picks the endpoint; both endpoints take `lineId` and `stopPointId` in that order.
     */
    override val upcomingDepartures: Store<UpcomingDeparturesKey, Result<List<StopPointTimeSchedule>>> = StoreBuilder
        .from(fetcher = Fetcher.of { key: UpcomingDeparturesKey ->
            val callable = when (key.type) {
                UpcomingDeparturesKey.Type.StopArea -> remoteDataSource::getStopAreaUpcomingDepartures
                UpcomingDeparturesKey.Type.StopPoint -> remoteDataSource::getStopPointUpcomingDepartures
            }
            val resultUpcomingDepartures = callable(key.lineId, key.stopPointId)
            resultUpcomingDepartures.map { schedulesLineResponses ->
                schedulesLineResponses.flatMap { scheduleLine ->
                    val oldSchedules = scheduleLine.times?.mapNotNull { time ->
                        try {
                            time.toModel()
                        } catch (e: Exception) {
                            Timber.w(e)
                            null
                        }
                    } ?: emptyList()

                    // There are two levels of catching. The inner one drops a single bad time, and
                    // the outer one drops a whole direction if anything else in it throws.
                    val newSchedules = scheduleLine.directions?.mapNotNull { direction ->
                        try {
                            direction.times?.mapNotNull { time ->
                                try {
                                    // A missing or blank `destinationDisplay` falls back to the
                                    // direction's `display`, and the direction's own `direction`
                                    // value is passed to `toModel`.
                                    time
                                        .copy(
                                            destinationDisplay = time
                                                .destinationDisplay
                                                ?.takeIf { it.isNotBlank() } ?: direction.direction?.display
                                        )
                                        .toModel(direction.direction?.direction)
                                } catch (e: Exception) {
                                    Timber.w(e)
                                    null
                                }
                            } ?: emptyList()
                        } catch (e: Exception) {
                            Timber.w(e)
                            null
                        }
                    }?.flatten() ?: emptyList()
                    // Direction-based schedules replace plain ones sharing the same departure time
                    oldSchedules.filter { !newSchedules.map { it.departureDateTime.time }.contains(it.departureDateTime.time) } + newSchedules
                }
            }
        })
        .cachePolicy(
            MemoryPolicy.builder<UpcomingDeparturesKey, Result<List<StopPointTimeSchedule>>>()
                .setExpireAfterWrite(15.seconds)
                .build()
        )
        .build()
}
