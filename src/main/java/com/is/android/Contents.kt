package com.`is`.android

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.calberio.core.util.PREF_NETWORK_ID
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler
import org.koin.core.inject

/** The app's shared state: the network it runs on and the sub-networks the user chose. */
class Contents private constructor() : KoinComponent {
    val appNetworkManager: AppNetworkManager by inject()

    val network: AppNetwork get() = appNetworkManager.network

    var subNetworkList: List<Int>? = null

    companion object {
        private var instance: Contents? = null

        /** Stores the build's network id when none is chosen yet; needs Koin started. */
        @JvmStatic
        fun init() {
            instance = Contents()
            val context = KoinContextHandler.get().get<Context>()
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            if (!preferences.contains(PREF_NETWORK_ID)) preferences.edit {
                putInt(PREF_NETWORK_ID, context.resources.getInteger(R.integer.network_id))
            }
        }

        @JvmStatic
        fun get(): Contents = instance ?: throw IllegalStateException("Contents.init() was not called")
    }
}
