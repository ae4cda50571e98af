/*
 * Holds the current AppNetwork. It is set once from the repository's local network when the object
 * is built, and only updateCurrentNetwork changes it after that.
 */
package com.calberio.repository.core.data.transport.model

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.data.network.toAppNetwork
import com.calberio.repository.core.data.transport.NetworkRepository

class AppNetworkManagerImpl(repository: NetworkRepository) : AppNetworkManager {
    /**
     * Assigned in the init block below, before any read.
     */
    override lateinit var network: AppNetwork

    init {
        network = repository.getLocalNetwork().toAppNetwork()
    }

    /**
     * The repository is not asked again, so callers must push every change here.
     */
    fun updateCurrentNetwork(network: AppNetwork) {
        this.network = network
    }
}
