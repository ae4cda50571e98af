package com.calberio.model.core.data.network

/** Holds the network the app currently runs on. */
interface AppNetworkManager {
    var network: AppNetwork

    val id: Int get() = network.id
}
