package com.calberio.repository.proximity.data

import android.location.Location
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.model.core.data.place.Place
import com.calberio.repository.proximity.data.model.Proximity
import com.calberio.sdk.result.Result
import com.google.android.gms.maps.model.LatLng

interface ProximityRepository {
    /** The place with its distance from the user's last known position. */
    fun updateProximityPlaceItem(place: Place): Result<Proximity>
}

class DefaultProximityRepository(private val locationClient: FusedLocationClient) : ProximityRepository {
    override fun updateProximityPlaceItem(place: Place): Result<Proximity> {
        val at = when (place) {
            is Place.CarSharingStation -> place.location
            is Place.Park -> place.location
            is Place.ChargingStation -> place.location
            is Place.KickScooterStation -> place.location
            is Place.ClusteredLineStopPoint -> place.latLng
            is Place.StopPoint -> null
        }
        return Result.Success(Proximity.ProximityPlace(place, distance(locationClient.getFastLastOrNetworkPosition(), at)))
    }

    private fun distance(from: LatLng?, to: LatLng?): Int? {
        if (from == null || to == null) return null
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toInt()
    }
}
