package com.calberio.homearoundme.domain

import com.calberio.homearoundme.data.model.aroundme.list.proximity.ProximityItem
import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.sdk.result.getOrNull

/** The detailed item of a map marker, null when it can't be loaded. */
class GetProximityDetailedItemUseCase(
    private val getCarSharingStation: GetCarSharingStationInfoUseCase,
    private val getChargingStation: GetChargingStationInfoUseCase,
    private val getKickScooterStation: GetKickScooterStationInfoUseCase,
    private val getParking: GetParkingInfoUseCase
) {
    suspend operator fun invoke(item: MapItem): ProximityItem? = when (item.type) {
        MapItem.Type.CAR_SHARING_STATION -> getCarSharingStation(item.id).getOrNull()
        MapItem.Type.CHARGING_STATION -> getChargingStation(item.id).getOrNull()
        MapItem.Type.KICK_SCOOTER_STATION -> getKickScooterStation(item.id).getOrNull()
        MapItem.Type.PARK -> getParking(item.id).getOrNull()
    }
}
