/*
 * Builds the detail item for one car-sharing station. It fetches the place by id, refreshes it
 * through the proximity repository, and then converts the refreshed place into a CarSharingStation
 * using the current network's operators and proximity layouts. An error from either repository is
 * returned unchanged. The steps run in that order because the proximity update takes the place
 * that the first call returns.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources

import com.calberio.homearoundme.data.model.aroundme.list.proximity.CarSharingStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Place
import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.repository.proximity.data.model.Proximity
import com.calberio.sdk.result.Result

class GetCarSharingStationInfoUseCase(
    private val resources: Resources,
    private val placeRepository: PlaceRepository,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager
) {

    private val operators get() = appNetworkManager.network.operators
    private val proximities get() = appNetworkManager.network.layouts.proximities

    suspend operator fun invoke(id: String): Result<CarSharingStation> =
        when (val result = placeRepository.getCarSharingStation(id)) {
            is Result.Success -> updateCarSharingStationDetail(result.data)
            is Result.Error -> result
        }

    private fun updateCarSharingStationDetail(place: Place.CarSharingStation): Result<CarSharingStation> {
        return when (val result = proximityRepository.updateProximityPlaceItem(place)) {
            is Result.Success -> {
                // The cast requires the update to yield a ProximityPlace; any other Proximity
                // subtype throws a ClassCastException instead of producing an Error result.
                val detail = (result.data as Proximity.ProximityPlace).run {
                    // Inside run, this.place is the refreshed place from the result rather than
                    // the method's parameter, and distance also comes from that ProximityPlace.
                    this.place.toProximityItem(
                        resources,
                        operators,
                        proximities,
                        distance,
                        true
                    )
                }
                // toProximityItem returns a broader item type, so this cast narrows it; a result
                // that is not a CarSharingStation throws here.
                Result.Success(detail as CarSharingStation)
            }
            is Result.Error -> result
        }
    }

}
