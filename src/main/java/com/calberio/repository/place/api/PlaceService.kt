/*
 * Retrofit declarations of the V3 place endpoints, each under a path that starts with the network
 * id. Every call is a suspend function returning the raw Response, so callers check isSuccessful
 * and read the body themselves. The detail calls take one place id. The marker calls fetch whole
 * lists for the map. The schedule calls name a line together with a stop point or a stop area.
 */
package com.calberio.repository.place.api

import com.calberio.webservice.core.data.StopPointsResponse
import com.calberio.webservice.core.data.place.CarSharingStationsResponse
import com.calberio.webservice.core.data.place.ChargingStationsResponse
import com.calberio.webservice.core.data.place.KickScooterStationsResponse
import com.calberio.webservice.core.data.place.ParkResponse
import com.calberio.webservice.core.data.place.StopAreasResponse
import com.calberio.webservice.core.data.place.WsSchedulesResponse
import com.calberio.webservice.core.data.point.ClusteredLineStopPointPointResponse
import com.calberio.webservice.core.data.point.ClusteredLineStopPointResponse
import com.calberio.webservice.core.data.point.KickScooterStationPointResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Place details and upcoming departures of a network (V3). */
interface PlaceService {
    /**
     * Details of one car-sharing station; the id goes into the path as a segment, which Retrofit
     * URL-encodes.
     */
    @GET("networks/{networkId}/carSharingStations/{id}")
    suspend fun getCarSharingStationAsync(@Path("networkId") networkId: Int, @Path("id") id: String): Response<CarSharingStationsResponse>

    /** The stations of a [kind] (kickScooterStations, carSharingStations, parkings, chargingStations) as map markers, without their details. */
    @GET("networks/{networkId}/{kind}")
    suspend fun getStationPointsAsync(@Path("networkId") networkId: Int, @Path("kind") kind: String): Response<List<KickScooterStationPointResponse>>

    /** The network's stops as map markers: one for each position and mode. */
    @GET("networks/{networkId}/clusteredLineStopPoints")
    suspend fun getClusteredLineStopPointPointsAsync(@Path("networkId") networkId: Int): Response<List<ClusteredLineStopPointPointResponse>>

    /** The lines (of [mode] when given) that leave from the stop at a position, each at its stop point. */
    @GET("networks/{networkId}/clusteredLineStopPoints/lines")
    suspend fun getClusteredLineStopPointAsync(
        @Path("networkId") networkId: Int,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("mode") mode: String?
    ): Response<ClusteredLineStopPointResponse>

    /**
     * Details of one parking, addressed the same way as the other station kinds.
     */
    @GET("networks/{networkId}/parkings/{id}")
    suspend fun getParkingAsync(@Path("networkId") networkId: Int, @Path("id") id: String): Response<ParkResponse>

    /**
     * Details of one charging station by id.
     */
    @GET("networks/{networkId}/chargingStations/{id}")
    suspend fun getChargingStationAsync(@Path("networkId") networkId: Int, @Path("id") id: String): Response<ChargingStationsResponse>

    /**
     * Details of one kick-scooter station; the markers of all of them come from
     * getStationPointsAsync with the kind kickScooterStations.
     */
    @GET("networks/{networkId}/kickScooterStations/{id}")
    suspend fun getKickScooterStationAsync(@Path("networkId") networkId: Int, @Path("id") id: String): Response<KickScooterStationsResponse>

    /** The stop areas within [distance] metres of a position, nearest first. */
    @GET("networks/{networkId}/stopAreas")
    suspend fun getStopAreasAround(
        @Path("networkId") networkId: Int,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("distance") distance: Int
    ): Response<StopAreasResponse>

    /**
     * Details of one stop point by id.
     */
    @GET("networks/{networkId}/stopPoints/{id}")
    suspend fun getStopPointAsync(@Path("networkId") networkId: Int, @Path("id") id: String): Response<StopPointsResponse>

    /**
     * Upcoming departures of one line at a single stop point.
     */
    @GET("networks/{networkId}/lines/{lineId}/stopPoints/{stopPointId}/schedules")
    suspend fun getStopPointSchedule(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Path("stopPointId") stopPointId: String
    ): Response<WsSchedulesResponse>

    /**
     * Upcoming departures of one line at a stop area; it returns the same WsSchedulesResponse type
     * as the stop-point call.
     */
    @GET("networks/{networkId}/lines/{lineId}/stopAreas/{stopAreaId}/schedules")
    suspend fun getStopAreaSchedule(
        @Path("networkId") networkId: Int,
        @Path("lineId") lineId: String,
        @Path("stopAreaId") stopAreaId: String
    ): Response<WsSchedulesResponse>
}
