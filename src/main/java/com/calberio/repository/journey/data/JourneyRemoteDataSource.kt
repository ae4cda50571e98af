/*
 * Fetches journeys and journey schedules from the remote JourneyService and turns each outcome
 * into a Result. Each public method calls a private request method inside try/catch. Exceptions
 * thrown by the suspend call become Result.Error wrapping NetworkCallException. HTTP failures and
 * missing bodies are mapped to Result.Error by the request method itself. Timeouts, refused
 * connections and unknown hosts get a localized message, and any other exception gets a fixed
 * English one.
 */
package com.calberio.repository.journey.data

import android.content.Context
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.journey.api.JourneyService
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.sdk.R
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.webservice.route.data.JourneyRequest
import com.calberio.webservice.route.data.JourneysResponse
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.koin.core.context.KoinContextHandler

/**
 * network is read only by the schedule request; journey requests take networkId from the caller
 * instead.
 */
internal class JourneyRemoteDataSource(private val service: JourneyService, private val network: AppNetworkManager) {

    suspend fun getJourney(mode: String?, networkId: Int, parameters: JourneyRequest?): Result<List<JourneysResponse.Group>> {
        return try {
            requestJourney(mode, networkId, parameters)
        } catch (e: Exception) {
            // The Context is looked up through the global Koin context only when a failure occurs,
            // so a Context must be registered in Koin for this branch to build its message.
            val message = when (e) {
                is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                    KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
                }
                else -> {
                    "Unable to get journey"
                }
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    private suspend fun requestJourney(mode: String?, networkId: Int, parameters: JourneyRequest?): Result<List<JourneysResponse.Group>> {

        val response = service.getNewJourneysAsync(mode, networkId, parameters)
        return if (response.isSuccessful) {
            response.body()?.let {
                // A successful response whose groups are null or empty still counts as an error,
                // and this return leaves requestJourney directly from inside the let lambda.
                if (it.groups.isNullOrEmpty()) {
                    return Result.Error(
                        IOException("Journey groups body is null ${response.code()} ${response.message()}")
                    )
                }

                Result.Success(it.groups)
            } ?: Result.Error(
                IOException("Journey response body is null ${response.code()} ${response.message()}")

            )
        } else {
            // Non-2xx statuses put the code and reason into the text, e.g. a 404 with reason Not
            // Found gives "Error getting Journey response 404 Not Found".
            Result.Error(
                IOException("Error getting Journey response ${response.code()} ${response.message()}")
            )
        }
    }

    suspend fun getJourneySchedule(
        stopAreaId: String?,
        stopPointId: String?,
        toStopAreaId: String?,
        toStopPointId: String?,
        direction: String?,
        lineId: String?,
        destinationDisplay: String?,
        startDateTime: String?
    ): Result<JourneySchedulesResponse> {
        return try {
            requestJourneySchedule(stopAreaId, stopPointId, toStopAreaId, toStopPointId, direction, lineId, destinationDisplay, startDateTime)
        } catch (e: Exception) {
            val message = when (e) {
                is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                    KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
                }
                else -> {
                    "Could not request journey schedules"
                }
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    private suspend fun requestJourneySchedule(
        stopAreaId: String?,
        stopPointId: String?,
        toStopAreaId: String?,
        toStopPointId: String?,
        direction: String?,
        lineId: String?,
        destinationDisplay: String?,
        startDateTime: String?
    ): Result<JourneySchedulesResponse> {

        // network.id fills the networkId path segment, and Retrofit leaves any null query argument
        // out of the URL.
        val response = service.getJourneySchedules(
            network.id,
            stopAreaId,
            stopPointId,
            toStopAreaId,
            toStopPointId,
            direction,
            lineId,
            destinationDisplay,
            startDateTime
        )
        // Unlike requestJourney, failures here hand the raw Response to Result.Error rather than
        // an exception, and any non-null body is accepted without checking its contents.
        return when {
            !response.isSuccessful -> {
                Result.Error(response)
            }
            response.body() != null -> {
                Result.Success(response.body()!!)
            }
            else -> {
                Result.Error(response)
            }
        }
    }
}
