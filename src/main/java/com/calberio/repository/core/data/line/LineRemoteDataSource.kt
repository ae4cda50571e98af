/*
 * Fetches per-line data for the current network from a remote transit service and wraps each
 * outcome in a Result: live vehicle journeys, direction stop points, on-demand zone details and a
 * Twitter feed. Each public suspend method delegates to a private request method. That method
 * reads the HTTP response and distinguishes a failed status, a missing body and usable data. The
 * public method catches any exception thrown on the way and turns it into a NetworkCallException
 * error. Timeouts, refused connections and unresolved hosts get a localized "not connected"
 * message instead of the default text.
 */
package com.calberio.repository.core.data.line

import android.content.Context

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.sdk.R
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.Result.Error
import com.calberio.sdk.result.Result.Success
import com.calberio.sdk.result.map
import com.calberio.webservice.core.data.DirectionResponse
import com.calberio.webservice.core.data.DirectionsResponse
import com.calberio.webservice.core.data.VehicleJourneysResponse.VehicleJourneysDirectionResponse
import com.calberio.webservice.core.data.place.TodZoneResponse

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.koin.core.context.KoinContextHandler

class LineRemoteDataSource(
        private val service: InstantCoreServiceV3,
        private val appNetworkManager: AppNetworkManager
) {

    /**
     * A getter rather than a stored value, so each request uses the manager's network id at call
     * time, not the id at construction.
     */
    private val networkId get() = appNetworkManager.id

    /**
     * Returns Error instead of throwing. Callers branch on the Result and never need try/catch.
     */
    suspend fun getRealTimeVehicles(lineId: String): Result<VehicleJourneysDirectionResponse> {
        var msg = "Unable to get vehicles journey"

        return try {
            requestRealTimeVehicles(lineId)
        } catch (ex: Exception) {
            // Only these three connection-level exceptions swap in the localized message. Any
            // other exception, such as a parsing failure, keeps the default text but still becomes
            // an Error.
            if (ex is SocketTimeoutException || ex is ConnectException || ex is UnknownHostException) {
                // Resolves the Android Context from the global Koin container, so Koin must
                // already be started when a network failure is caught.
                msg = KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            }
            return Error(NetworkCallException(msg, ex))
        }
    }

    private suspend fun requestRealTimeVehicles(lineId: String)
            : Result<VehicleJourneysDirectionResponse> {
        val request = service.getRealTimeVehicleAsync(networkId, lineId)
        // A non-2xx status is wrapped as-is in Error(request), so the body is only read on
        // success.
        return if (request.isSuccessful) {
            val response = request.body()
            if (response != null) {
                val vehicleJourneys = response.vehicleJourneys
                // A successful response can still lack the journeys field. That case becomes a
                // NoDataException rather than a Success holding null.
                if (vehicleJourneys != null) {
                    Success(vehicleJourneys)
                } else {
                    Error(NoDataException("No destination found for line id : $lineId"))
                }
            } else {
                Error(NoDataException("Journey vehicles response body is null"))
            }
        } else Error(request)
    }

    suspend fun getLineStops(lineId: String): Result<List<DirectionResponse>> {
        var msg = "Unable to get line stops"

        return try {
            requestLineStops(lineId)
        } catch (ex: Exception) {
            if (ex is SocketTimeoutException || ex is ConnectException || ex is UnknownHostException) {
                msg = KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            }
            Error(NetworkCallException(message = msg, exception = ex))
        }
    }


    private suspend fun requestLineStops(lineId: String): Result<List<DirectionResponse>> {
        // The line id is passed with a fixed true flag for every call.
        val request = service.getLineDirectionsStopPointsAsync(networkId, lineId, true)

        return if (request.isSuccessful) {
            val response: DirectionsResponse? = request.body()
            if (response != null) {
                // Directions are returned as given by the response, with no filtering. An empty
                // list is still a Success.
                Success(response.directions)
            } else {
                Error(NoDataException("Destinations response body is null"))
            }
        } else Error(request)
    }

    suspend fun getTodZoneInformation(lineId: String): Result<TodZoneResponse> {
        var msg = "Unable to get line stops"
        return try {
            requestTodZoneInformation(lineId)
        } catch (ex: Exception) {
            if (ex is SocketTimeoutException || ex is ConnectException || ex is UnknownHostException) {
                msg = KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            }
            Error(NetworkCallException(message = msg, exception = ex))
        }
    }

    private suspend fun requestTodZoneInformation(lineId: String): Result<TodZoneResponse> {
        // Unlike the other requests, the whole body is the result here. No nested field is
        // extracted.
        val response = service.getLineTodInformation(networkId, lineId)
        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                Success(data = body)
            } else Error(NoDataException("Destinations response body is null"))
        } else Error(response)
    }

    suspend fun getTwitterFeed(lineId: String): Result<String> {

        var msg = "Unable to get a twitter feed for a line with ID $lineId"

        return try {
            requestTwitterFeed(lineId)
        } catch (ex: Exception) {
            if (ex is SocketTimeoutException || ex is ConnectException || ex is UnknownHostException) {
                msg = KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            }
            Error(NetworkCallException(message = msg, exception = ex))
        }
    }

    private suspend fun requestTwitterFeed(lineId: String): Result<String> {
        // run lets the response be referenced as this, both for the status check and when wrapping
        // the failure.
        return service.getTwitterFeed(networkId, lineId).run {
            if (!isSuccessful) Error(this)
            else body()?.let {
                Success(it)
            } ?: Error(this)
        }.map { it.html ?: "" }
    }

}
