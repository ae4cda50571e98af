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
 * Null id, lat, lon or name throws out of this function; only per-vehicle failures are caught
 * below. vehicleCount is -1 for null vehicles, 0 for an empty list.
 */
fun CarSharingStationResponse.toCarSharingStation(): Place.CarSharingStation =
    Place.CarSharingStation(
        id = id!!,
        location = LatLng(lat!!, lon!!),
        name = name!!,
        operatorId = operatorId,
        address = address.setNullIfBlank(),
        vehicleCount = vehicles?.size ?: -1,
        availableActions = actions.toPlaceTypeAction(
            id = id,
            operatorId = operatorId,
            poi = Poi(name, latLng = LatLng(lat!!, lon!!))
        ),
        vehicles = vehicles?.mapNotNull {
            // A vehicle whose required fields are null, or made null by setNullIfBlank, is logged
            // and dropped; the other vehicles are kept.
            try {
                Place.CarSharingStation.Vehicle(
                    vehicleId = it.id.setNullIfBlank()!!,
                    name = it.name.setNullIfBlank()!!,
                    category = it.category.setNullIfBlank()!!,
                    brand = it.brand,
                    model = it.model,
                    seats = it.seats!!,
                    distance = it.distance,
                    info = it.info,
                    availableActions = it.actions.toPlaceTypeAction(
                        id = id,
                        operatorId = operatorId,
                        vehicleId = it.id,
                        poi = Poi(name, latLng = LatLng(lat!!, lon!!))
                    )
                )
            } catch (t: Exception) {
                Timber.w(t)
                null
            }
        }
    )

data class CarSharingStationsResponse(
    @SerializedName("carSharingStations") val carSharingStations: List<CarSharingStationResponse>? = null
)

data class CarSharingStationResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("actions") val actions: List<ActionResponse>? = null,
    @SerializedName("vehicles") val vehicles: List<VehicleResponse>? = null
) {
    data class VehicleResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("category") val category: String? = null,
        @SerializedName("brand") val brand: String? = null,
        @SerializedName("model") val model: String? = null,
        @SerializedName("seats") val seats: Int? = null,
        @SerializedName("distance") val distance: Int? = null,
        @SerializedName("info") val info: String? = null,
        @SerializedName("actions") val actions: List<ActionResponse>? = null
    )
}
