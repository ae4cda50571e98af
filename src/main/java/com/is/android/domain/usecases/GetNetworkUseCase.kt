package com.`is`.android.domain.usecases

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.repository.core.data.network.toAppNetwork
import com.calberio.repository.core.data.transport.NetworkRepository
import com.calberio.repository.core.data.transport.model.AppNetworkManagerImpl
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.map

/** Refreshes the network from the servers; the app runs on the new one at once. */
class GetNetworkUseCase(private val repository: NetworkRepository, private val manager: AppNetworkManagerImpl) {
    suspend operator fun invoke(): Result<AppNetwork> =
        repository.refreshNetwork(manager.id).map { it.toAppNetwork().also(manager::updateCurrentNetwork) }
}
