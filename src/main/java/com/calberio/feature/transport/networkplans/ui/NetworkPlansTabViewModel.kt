package com.calberio.feature.transport.networkplans.ui

import androidx.lifecycle.ViewModel
import com.calberio.model.core.data.network.AppNetworkManager

/** The tabs of the network plans screen, as the network names them. */
class NetworkPlansTabViewModel(appNetworkManager: AppNetworkManager) : ViewModel() {
    val tabNames: List<String> = appNetworkManager.network.layouts.networkMapsTabNames.orEmpty()
}
