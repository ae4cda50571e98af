/*
 * Loads a kick-scooter station by id, has the proximity repository refresh it with its distance,
 * and turns the result into a row marked as fully fetched. flatMap runs the refresh only when the
 * load succeeded, so either failure comes back as the Result.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources
import com.calberio.homearoundme.data.model.aroundme.list.proximity.KickScooterStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.repository.proximity.data.model.Proximity
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.flatMap
import com.calberio.sdk.result.map

/** The place, refreshed through the proximity repository, with its distance. */
class GetKickScooterStationInfoUseCase(
    private val resources: Resources,
    private val placeRepository: PlaceRepository,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager
) {
    suspend operator fun invoke(id: String): Result<KickScooterStation> = placeRepository.getKickScooterStation(id).flatMap { place ->
        proximityRepository.updateProximityPlaceItem(place).map {
            // The network is read when the result arrives, so its current operators and proximity
            // layouts decide the row.
            val network = appNetworkManager.network
            (it as Proximity.ProximityPlace).place.toProximityItem(resources, network.operators, network.layouts.proximities, it.distance, true) as KickScooterStation
        }
    }
}
