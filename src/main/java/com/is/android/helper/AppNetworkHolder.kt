/*
 * Exposes an injected AppNetworkManager to code that cannot use Koin injection directly.
 */
package com.`is`.android.helper

import com.calberio.model.core.data.network.AppNetworkManager
import org.koin.core.KoinComponent
import org.koin.core.inject

class AppNetworkHolder : KoinComponent {
    val appNetwork: AppNetworkManager by inject()
}
