/*
 * Fetches the networks from the V1 service and keeps the one whose id matches, returning every
 * outcome as a Result instead of throwing.
 */
package com.calberio.repository.core.data.transport

import com.calberio.repository.core.api.InstantCoreServiceV1
import com.calberio.repository.core.data.network.AppNetworkResponse
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result

class NetworkRemoteDataSource(private val service: InstantCoreServiceV1) {

    /** The network with this id, among those the server sends. */
    suspend fun getNetwork(networkId: Int): Result<AppNetworkResponse> = try {
        val response = service.getNetwork()
        // An HTTP failure keeps the response; a success with no body, no networks or no matching
        // id becomes NoDataException.
        if (!response.isSuccessful) Result.Error(response)
        else response.body()?.networks?.find { it.id == networkId }?.let { Result.Success(it) }
            ?: Result.Error(NoDataException("No network $networkId"))
    } catch (e: Exception) {
        // Any thrown exception is wrapped with its cause.
        Result.Error(NetworkCallException("Unable to get the network", e))
    }
}
