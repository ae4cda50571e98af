/*
 * Loads single place records and upcoming departures from PlaceService and wraps each outcome in a
 * Result. Each public get method runs its internal request counterpart inside a try/catch, and
 * every request passes network.id as the first service argument. A non-successful HTTP response
 * becomes Result.Error built from that response. Station and stop-point bodies are reduced to
 * their first list entry, and schedule bodies are flattened into a list of lines. Any exception
 * thrown during a call becomes a NetworkCallException whose message depends on the failure type.
 * Beyond the two injected collaborators, the class keeps no state between calls.
 */
package com.calberio.repository.place.data

import android.content.Context
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.place.api.PlaceService
import com.calberio.sdk.R
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.map
import com.calberio.webservice.core.data.StopPointResponse
import com.calberio.webservice.core.data.place.CarSharingStationResponse
import com.calberio.webservice.core.data.place.ChargingStationResponse
import com.calberio.webservice.core.data.place.KickScooterStationResponse
import com.calberio.webservice.core.data.place.ParkResponse
import com.calberio.webservice.core.data.place.WsSchedulesLineResponse
import com.calberio.webservice.core.data.place.WsSchedulesResponse
import org.koin.core.context.KoinContextHandler
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Holds only the injected service and network manager, so any number of requests can run without
 * sharing mutable data.
 */
class PlaceRemoteDataSource(
    private val service: PlaceService,
    private val network: AppNetworkManager
) {

    /**
     * Failures come back in two forms. Non-successful responses and empty bodies are returned by
     * requestCarSharingStation, while thrown exceptions are caught here and converted, so callers
     * only ever receive a Result.
     */
    suspend fun getCarSharingStation(id: String): Result<CarSharingStationResponse> {
        val errorMessage = "Unable to load car sharing stations"
        return try {
            requestCarSharingStation(id)
        } catch (e: Exception) {
            // Connectivity failures get the localized "not connected" message
            val message = if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                // The Context is looked up through the global Koin container only on this failure
                // path. Koin must therefore be started with a Context registered before a
                // connectivity failure occurs, or this lookup itself throws.
                KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            } else {
                // Every other exception type gets the fixed English message, and the cause is kept
                // inside the NetworkCallException.
                errorMessage
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    /**
     * Reduces the response to a single station. The HTTP error case is checked first, so the 204
     * result below only applies to successful responses.
     */
    internal suspend fun requestCarSharingStation(id: String): Result<CarSharingStationResponse> {
        val carSharingResponse = service.getCarSharingStationAsync(network.id, id)
        if (!carSharingResponse.isSuccessful) {
            return Result.Error(carSharingResponse)
        }

        // A null body, a null carSharingStations list and an empty list all end in the same error
        // with code 204. For example, a 200 response with carSharingStations = [] yields
        // IOException "No car sharing stations returned" paired with 204. When several stations
        // come back, all but the first are dropped.
        val data = carSharingResponse.body()
            ?.carSharingStations?.firstOrNull()
            ?: return Result.Error(IOException("No car sharing stations returned"), 204)
        return Result.Success(data)
    }

    suspend fun getParking(id: String): Result<ParkResponse> {
        val errorMessage = "Unable to load parkings"
        return try {
            requestParking(id)
        } catch (e: Exception) {
            val message = if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            } else {
                errorMessage
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    internal suspend fun requestParking(id: String): Result<ParkResponse> {
        val parking = service.getParkingAsync(network.id, id)
        // Unlike the station requests, the whole ParkResponse body is returned without any list
        // unwrapping. A successful response with a null body throws NullPointerException here,
        // which getParking then reports with "Unable to load parkings".
        return if (parking.isSuccessful) Result.Success(parking.body()!!) else Result.Error(parking)
    }

    suspend fun getChargingStation(id: String): Result<ChargingStationResponse> {
        val errorMessage = "Unable to load charging stations"
        return try {
            requestChargingStation(id)
        } catch (e: Exception) {
            val message = if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            } else {
                errorMessage
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    internal suspend fun requestChargingStation(id: String): Result<ChargingStationResponse> {
        val chargingStationResponse = service.getChargingStationAsync(network.id, id)
        if (!chargingStationResponse.isSuccessful) {
            return Result.Error(chargingStationResponse)
        }

        // Follows the same first-entry rule as the car sharing request: a null body, a missing
        // list or an empty list each give an IOException with 204.
        val data = chargingStationResponse.body()
            ?.chargingStations?.firstOrNull()
            ?: return Result.Error(IOException("No charging station returned"), 204)
        return Result.Success(data)
    }

    suspend fun getKickScooterStation(id: String): Result<KickScooterStationResponse> {
        val errorMessage = "Unable to load kick scooter stations"
        return try {
            requestKickScooterStation(id)
        } catch (e: Exception) {
            val message = if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            } else {
                errorMessage
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    internal suspend fun requestKickScooterStation(id: String): Result<KickScooterStationResponse> {
        val kickScooterStationResponse = service.getKickScooterStationAsync(network.id, id)
        if (!kickScooterStationResponse.isSuccessful) {
            return Result.Error(kickScooterStationResponse)
        }

        // Applies the same null-or-empty check to kickScooterStations, and the first station wins
        // when several are present.
        val data = kickScooterStationResponse.body()
            ?.kickScooterStations?.firstOrNull()
            ?: return Result.Error(IOException("No kick scooter station returned"), 204)
        return Result.Success(data)
    }

    suspend fun getStopPoint(id: String): Result<StopPointResponse> {
        val errorMessage = "Unable to load stop point"
        return try {
            requestStopPoint(id)
        } catch (e: Exception) {
            val message = if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            } else {
                errorMessage
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    internal suspend fun requestStopPoint(id: String): Result<StopPointResponse> {
        val stopPointResponse = service.getStopPointAsync(network.id, id)
        if (!stopPointResponse.isSuccessful) {
            return Result.Error(stopPointResponse)
        }

        // The elvis branch contains a return, so an absent or empty stopPoints list exits the
        // function before Result.Success is built. Here the 204 error carries a NoDataException
        // rather than an IOException.
        return Result.Success(stopPointResponse.body()
            ?.stopPoints?.firstOrNull()
            ?: return Result.Error(NoDataException("no stop point returned"), 204))
    }

    suspend fun getStopPointUpcomingDepartures(
        lineId: String,
        stopPointId: String
    ): Result<List<WsSchedulesLineResponse>> {
        // This message is used only for non-connectivity exceptions; HTTP failures come back
        // through the request's Result.Error.
        val errorMessage = "Could not get upcoming departures for stop point"
        return try {
            requestStopPointUpcomingDepartures(lineId, stopPointId)
        } catch (e: Exception) {
            val message = if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            } else {
                errorMessage
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    internal suspend fun requestStopPointUpcomingDepartures(
        lineId: String,
        stopPointId: String
    ): Result<List<WsSchedulesLineResponse>> {
        val response = service.getStopPointSchedule(network.id, lineId, stopPointId)
        // A successful response with a null body becomes Result.Error(response) with no 204 code.
        // This differs from the station requests.
        val schedules: Result<WsSchedulesResponse> = if (!response.isSuccessful) {
            Result.Error(response)
        } else {
            response.body()?.let { Result.Success(it) } ?: Result.Error(response)
        }
        // The mapping flattens the successful schedule into one list of lines. Null entries are
        // skipped and a null stopAreas gives an empty list. For example, stop areas whose lines
        // are [A, B], null and [C] produce [A, B, C].
        return schedules
            .map { it.stopAreas?.mapNotNull { it.lines }?.flatten().orEmpty() }
    }

    suspend fun getStopAreaUpcomingDepartures(
        lineId: String,
        stopPointId: String
    ): Result<List<WsSchedulesLineResponse>> {
        val errorMessage = "Could not get upcoming departures for stop area"
        return try {
            requestStopAreaUpcomingDepartures(lineId, stopPointId)
        } catch (e: Exception) {
            val message = if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            } else {
                errorMessage
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    internal suspend fun requestStopAreaUpcomingDepartures(
        lineId: String,
        stopPointId: String
    ): Result<List<WsSchedulesLineResponse>> {
        // Passes stopPointId as the third argument to getStopAreaSchedule. The response is then
        // shaped exactly as in the stop point variant, including the empty-list result when
        // stopAreas is null.
        val response = service.getStopAreaSchedule(network.id, lineId, stopPointId)
        val schedules: Result<WsSchedulesResponse> = if (!response.isSuccessful) {
            Result.Error(response)
        } else {
            response.body()?.let { Result.Success(it) } ?: Result.Error(response)
        }
        return schedules
            .map { it.stopAreas?.mapNotNull { it.lines }?.flatten().orEmpty() }
    }
}
