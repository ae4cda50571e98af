/*
 * Sends a BI tag request to the service for the current network and turns the outcome into a
 * Result. sendTagsBI catches any exception and returns it as Result.Error instead of rethrowing.
 * Timeouts, refused connections and unknown hosts get the localized not-connected message, and
 * other failures get a fixed text.
 */
package com.calberio.repository.bicollector

import android.content.Context
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.R
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.parse
import com.calberio.webservice.bicollector.BIRequest
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.koin.core.context.KoinContextHandler

class BIDataSource(
    private val networkManager: AppNetworkManager,
    private val service: BIService,
) {
    suspend fun sendTagsBI(request: BIRequest): Result<Unit> {
        return try {
            executeSendTagsRequest(request)
        } catch (e: Exception) {
            val message =
                if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                    KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
                } else {
                    "No response/Failed to send tags"
                }
            return Result.Error(NetworkCallException(message, e))
        }
    }

    private suspend fun executeSendTagsRequest(request: BIRequest): Result<Unit> {
        // The id is read from the network manager at call time and fills the networkId path
        // segment.
        val networkId = networkManager.id

        return service.sendTagsBI(networkId, request).parse()
    }
}
