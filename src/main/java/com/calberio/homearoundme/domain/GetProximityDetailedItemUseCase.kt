/*
 * Picks the loader by marker type: the four station kinds go to their own use cases, while a
 * clustered stop is read from the proximity repository by id, position and mode and then
 * refreshed. Each branch turns a failed Result into null with getOrNull.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ProximityItem
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.repository.proximity.data.model.Proximity
import com.calberio.sdk.result.flatMap
import com.calberio.sdk.result.getOrNull

/** The detailed item of a map marker, null when it can't be loaded; a stop's departures are fetched by its detail. */
class GetProximityDetailedItemUseCase(
    private val getCarSharingStation: GetCarSharingStationInfoUseCase,
    private val getChargingStation: GetChargingStationInfoUseCase,
    private val getKickScooterStation: GetKickScooterStationInfoUseCase,
    private val getParking: GetParkingInfoUseCase,
    private val resources: Resources,
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager
) {
    /**
     * The when covers all five marker types.
     */
    suspend operator fun invoke(item: MapItem): ProximityItem? = when (item.type) {
        MapItem.Type.CAR_SHARING_STATION -> getCarSharingStation(item.id).getOrNull()
        MapItem.Type.CHARGING_STATION -> getChargingStation(item.id).getOrNull()
        MapItem.Type.KICK_SCOOTER_STATION -> getKickScooterStation(item.id).getOrNull()
        MapItem.Type.PARK -> getParking(item.id).getOrNull()
        // The stop's mode comes from its marker, which toMapProximityItem fills only for clustered
        // stops.
        MapItem.Type.CLUSTERED_LINE_STOP_POINT -> proximityRepository.getClusteredLineStopPoint(item.id, item.latLng, item.mode)
            .flatMap { proximityRepository.updateProximityPlaceItem(it) }.getOrNull()?.let {
                // fetchedMoreInfo is false here, unlike the station use cases, which pass true.
                val network = appNetworkManager.network
                (it as Proximity.ProximityPlace).place.toProximityItem(resources, network.operators, network.layouts.proximities, it.distance, false)
            }
    }
}
