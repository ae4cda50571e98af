package com.calberio.repository.proximity.data

import android.location.Location
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.point.Point
import com.calberio.repository.place.api.PlaceService
import com.calberio.repository.proximity.data.model.Proximity
import com.calberio.sdk.result.Result
import com.calberio.webservice.core.data.place.toProximity
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.core.data.point.toClusteredLineStopPoint
import com.calberio.webservice.core.data.point.toClusteredLineStopPointPoint
import com.calberio.webservice.core.data.point.KickScooterStationPointResponse
import com.calberio.webservice.core.data.point.toKickScooterStationPoint
import com.google.android.gms.maps.model.LatLng

interface ProximityRepository {
    /** The place with its distance from the user's last known position. */
    fun updateProximityPlaceItem(place: Place): Result<Proximity>

    /** The markers of the around-me map: kick-scooter, car-sharing, parking and charging stations, and stops. */
    suspend fun getAllProximityMapComponent(): Result<List<Point>>

    /** The stop [id] at [at]: the lines (of [mode] when given) that leave from it. */
    suspend fun getClusteredLineStopPoint(id: String, at: LatLng, mode: Modes?): Result<Place.ClusteredLineStopPoint>

    /** The stop areas within [distance] metres of [at] (the user's last known position when not given), nearest first; none while it is unknown. */
    suspend fun getNearStopAreas(distance: Int, at: LatLng? = null): Result<List<com.`is`.android.domain.aroundme.Proximity>>

    /** How the map groups its markers: only the map-cluster feature groups them, so none here. */
    val cachedClusteringConfig: Any? get() = null
}

class DefaultProximityRepository(
    private val locationClient: FusedLocationClient,
    private val placeService: PlaceService,
    private val networkManager: AppNetworkManager
) : ProximityRepository {
    override suspend fun getAllProximityMapComponent(): Result<List<Point>> = try {
        val stations = STATION_POINTS.map { (kind, point) -> placeService.getStationPointsAsync(networkManager.id, kind) to point }
        val stops = placeService.getClusteredLineStopPointPointsAsync(networkManager.id)
        when (val failed = (stations.map { it.first } + stops).firstOrNull { !it.isSuccessful }) {
            null -> Result.Success(stations.flatMap { (response, point) -> response.body().orEmpty().map(point) } +
                // a stop of a mode that the app doesn't know is left out
                stops.body().orEmpty().filter { Modes.fromEnumNullable(it.mode) != null }.map { it.toClusteredLineStopPointPoint() })
            else -> Result.Error(failed)
        }
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun getClusteredLineStopPoint(id: String, at: LatLng, mode: Modes?): Result<Place.ClusteredLineStopPoint> = try {
        val response = placeService.getClusteredLineStopPointAsync(networkManager.id, at.latitude, at.longitude, mode?.name)
        if (response.isSuccessful) Result.Success(response.body()!!.toClusteredLineStopPoint(id, at, mode)) else Result.Error(response)
    } catch (e: Exception) {
        Result.Error(e)
    }

    override suspend fun getNearStopAreas(distance: Int, at: LatLng?): Result<List<com.`is`.android.domain.aroundme.Proximity>> = try {
        val at = at ?: locationClient.getFastLastPosition()
        val response = at?.let { placeService.getStopAreasAround(networkManager.id, it.latitude, it.longitude, distance) }
        when {
            response == null -> Result.Success(emptyList())
            response.isSuccessful -> Result.Success(response.body()?.stopAreas.orEmpty().map { it.toProximity() })
            else -> Result.Error(response)
        }
    } catch (e: Exception) {
        Result.Error(e)
    }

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

    private companion object {
        /** Each kind of station on the map, and its marker. */
        val STATION_POINTS = listOf<Pair<String, (KickScooterStationPointResponse) -> Point>>(
            "kickScooterStations" to { it.toKickScooterStationPoint() },
            "carSharingStations" to { Point.CarSharingStation(it.id!!, LatLng(it.lat!!, it.lon!!), it.operatorId) },
            "parkings" to { Point.Park(it.id!!, LatLng(it.lat!!, it.lon!!), it.operatorId) },
            "chargingStations" to { Point.ChargingStation(it.id!!, LatLng(it.lat!!, it.lon!!), it.operatorId) }
        )
    }

    private fun distance(from: LatLng?, to: LatLng?): Int? {
        if (from == null || to == null) return null
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toInt()
    }
}
