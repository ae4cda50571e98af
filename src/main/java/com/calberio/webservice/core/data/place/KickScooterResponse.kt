package com.calberio.webservice.core.data.place

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.calberio.log.Timber
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.webservice.core.data.ActionResponse
import com.calberio.webservice.core.data.toPlaceTypeAction
import com.`is`.android.sharedextensions.setNullIfBlank

/**
 * Null id, lat, lon or name throws out of this function. Missing vehicles, availableDocks or
 * capacity become -1, distinct from a real count of 0.
 */
fun KickScooterStationResponse.toKickScooterStation(): Place.KickScooterStation =
    Place.KickScooterStation(
        id = id!!,
        location = LatLng(lat!!, lon!!),
        name = name!!,
        operatorId = operatorId,
        availableVehicles = vehicles ?: -1,
        availableDocks = availableDocks ?: -1,
        capacity = capacity ?: -1,
        availableActions = actions.toPlaceTypeAction(
            id = id,
            operatorId = operatorId,
            poi = Poi(name, latLng = LatLng(lat!!, lon!!))
        ),
        docks = docks.mapNotNull {
            // A dock with null dockId, dockName or status, or a status string that valueOf does
            // not match exactly (IllegalArgumentException), is logged and skipped; other docks are
            // kept.
            try {
                Place.KickScooterStation.Dock(
                    dockId = it.dockId!!,
                    dockName = it.dockName!!,
                    vehicleId = it.vehicleId.setNullIfBlank(),
                    vehicleName = it.vehicleName.setNullIfBlank(),
                    charging = it.charging,
                    battery = it.battery?.percentage,
                    secured = it.secured,
                    status = Place.KickScooterStation.Dock.Status.valueOf(it.status!!),
                    availableActions = it.actions.toPlaceTypeAction(
                        id = id,
                        operatorId = operatorId,
                        vehicleId = it.dockId,
                        poi = Poi(name, latLng = LatLng(lat!!, lon!!))
                    )
                )
            } catch (t: Exception) {
                Timber.w(t)
                null
            }
        }
    )

data class KickScooterStationsResponse(
    @SerializedName("kickScooterStations") val kickScooterStations: List<KickScooterStationResponse>? = null
)

data class KickScooterStationResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("vehicles") val vehicles: Int? = null,
    @SerializedName("availableDocks") val availableDocks: Int? = null,
    @SerializedName("capacity") val capacity: Int? = null,
    @SerializedName("actions") val actions: List<ActionResponse>? = null,
    @SerializedName("docks") val docks: List<DockResponse> = emptyList()
) {
    data class DockResponse(
        @SerializedName("dockId") val dockId: String? = null,
        @SerializedName("dockName") val dockName: String? = null,
        @SerializedName("vehicleId") val vehicleId: String? = null,
        @SerializedName("vehicleName") val vehicleName: String? = null,
        @SerializedName("charging") val charging: Boolean? = null,
        @SerializedName("battery") val battery: BatteryResponse? = null,
        @SerializedName("secured") val secured: Boolean? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("actions") val actions: List<ActionResponse>? = null
    )

    data class BatteryResponse(@SerializedName("percentage") val percentage: Int? = null)
}
