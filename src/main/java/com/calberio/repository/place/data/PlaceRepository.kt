/*
 * Contract for place details. The four station kinds are fetched on demand and wrapped in Result.
 * Stop points and upcoming departures come from Stores keyed by a String and by
 * UpcomingDeparturesKey, whose values are themselves Results.
 */
package com.calberio.repository.place.data

import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.calberio.sdk.result.Result
import com.dropbox.android.external.store4.Store

/** Details of the places shown around the user, and the upcoming departures at a stop. */
interface PlaceRepository {
    suspend fun getCarSharingStation(carSharingStationId: String): Result<Place.CarSharingStation>

    suspend fun getParking(id: String): Result<Place.Park>

    suspend fun getChargingStation(chargingStationId: String): Result<Place.ChargingStation>

    suspend fun getKickScooterStation(kickScooterStationId: String): Result<Place.KickScooterStation>

    val stopPoint: Store<String, Result<Place.StopPoint>>

    val upcomingDepartures: Store<UpcomingDeparturesKey, Result<List<StopPointTimeSchedule>>>
}
