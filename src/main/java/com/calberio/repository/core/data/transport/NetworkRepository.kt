package com.calberio.repository.core.data.transport

import com.calberio.repository.core.data.network.AppNetworkResponse
import com.calberio.sdk.result.Result
import org.koin.core.KoinComponent
import org.koin.core.inject

/** The network the app runs on: kept on the device, refreshed from the servers. */
class NetworkRepository : KoinComponent {
    private val local: NetworkLocalDataSource by inject()
    private val remote: NetworkRemoteDataSource by inject()

    fun getLocalNetwork(): AppNetworkResponse = local.getNetwork()

    fun hasLocalNetwork() = local.hasStoredNetwork()

    /** Fetches the network and keeps it when the servers answer. */
    suspend fun refreshNetwork(networkId: Int): Result<AppNetworkResponse> =
        remote.getNetwork(networkId).also { if (it is Result.Success) local.saveNetwork(it.data) }
}
