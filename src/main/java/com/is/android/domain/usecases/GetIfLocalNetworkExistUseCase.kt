package com.`is`.android.domain.usecases

import com.calberio.repository.core.data.transport.NetworkRepository

/** Whether the servers' network was ever stored on the device. */
class GetIfLocalNetworkExistUseCase(private val repository: NetworkRepository) {
    operator fun invoke(): Boolean = repository.hasLocalNetwork()
}
