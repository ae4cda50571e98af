/*
 * Wraps the add, update and delete vehicle calls of UserService so that each public method returns
 * a Result instead of throwing. Each public method delegates to an internal request method, which
 * calls the service and passes its response through parse(). Any exception other than cancellation
 * becomes Result.Error holding a NetworkCallException. Timeouts, refused connections and unknown
 * hosts get the not-connected string from the Koin-held Context, and other failures keep a fixed
 * English message.
 */
package com.calberio.repository.authentication.data.vehicle

import android.content.Context
import com.calberio.repository.authentication.api.UserService
import com.calberio.sdk.R
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.parse
import com.calberio.webservice.ridesharing.user.UserVehicleRequest
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.koin.core.context.KoinContextHandler

class VehicleRemoteDataSource(
    private val service: UserService
) {
    /**
     * For example, a SocketTimeoutException becomes Result.Error with the not-connected message
     * and the timeout as its cause, while any other failure keeps "Failed adding Vehicle".
     */
    suspend fun addVehicle(request: UserVehicleRequest): Result<Unit> {
        var message = "Failed adding Vehicle"
        return try {
            requestAddVehicle(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The Context is resolved from Koin only on these three network failures.
            if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                message = KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            }
            Result.Error(
                NetworkCallException(message, e)
            )
        }
    }

    /**
     * Exceptions from the service or parse() pass straight through to addVehicle, which handles
     * them.
     */
    internal suspend fun requestAddVehicle(request: UserVehicleRequest): Result<Unit> {
        return service.addNewVehicle(request).parse()
    }

    /**
     * Same handling as addVehicle; id reaches the service unchanged.
     */
    suspend fun updateVehicle(id: Long, request: UserVehicleRequest): Result<Unit> {
        var message = "Failed updating Vehicle"
        return try {
            requestUpdateVehicle(id, request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                message = KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            }
            Result.Error(
                NetworkCallException(message, e)
            )
        }
    }

    internal suspend fun requestUpdateVehicle(id: Long, request: UserVehicleRequest): Result<Unit> {
        return service.updateVehicle(id, request).parse()
    }

    /**
     * Mirrors addVehicle; only the default message and the service call differ.
     */
    suspend fun deleteVehicle(id: Long): Result<Unit> {
        var message = "Failed deleting Vehicle"
        return try {
            requestDeleteVehicle(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                message = KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
            }
            Result.Error(
                NetworkCallException(message, e)
            )
        }
    }

    internal suspend fun requestDeleteVehicle(id: Long): Result<Unit> {
        return service.deleteVehicle(id).parse()
    }
}
