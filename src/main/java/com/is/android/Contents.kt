package com.`is`.android

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.calberio.core.util.PREF_NETWORK_ID
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.data.remote.InstantServicev3
import com.`is`.android.data.remote.WalletService
import com.`is`.android.domain.JourneysReponse
import com.`is`.android.domain.disruptions.LinesDisruptionManager
import com.`is`.android.domain.network.location.Place
import com.`is`.android.domain.trip.TripParameter
import com.`is`.android.domain.user.datasource.UserManager
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler
import org.koin.core.get
import org.koin.core.inject

/** The app's shared state: the network it runs on and the sub-networks the user chose. */
class Contents private constructor() : KoinComponent {
    val appNetworkManager: AppNetworkManager by inject()

    val network: AppNetwork get() = appNetworkManager.network

    var subNetworkList: List<Int>? = null

    val userManager = UserManager()

    /** The last trip asked for, and its results by journey type. */
    var tripParameters: TripParameter? = null
    val lastTrips = HashMap<Int, JourneysReponse>()

    fun getLastTrip(type: Int, param: TripParameter) = lastTrips[type]?.takeIf { param === tripParameters }

    /** Where the device was last seen, inside the network. */
    val currentPlace: Place? get() = get<FusedLocationClient>().getLastPosition()?.let { Place().apply { lat = it.latitude; lon = it.longitude } }

    /** The user server, for the wallet. */
    val userService: WalletService get() = createWebService(get(), get<BaseUrlString.User>().url, ContextCompat.getMainExecutor(get()))

    val instantServicev3: InstantServicev3 get() = createWebService(get(), get<BaseUrlString.V3>().url + "networks/${network.id}/", ContextCompat.getMainExecutor(get()))

    /** The network's disruptions by line, as last fetched. */
    val linesDisruptionManager by lazy { LinesDisruptionManager(appNetworkManager) }

    val instantService: InstantCoreService get() = createWebService(get(), get<BaseUrlString.User>().url, ContextCompat.getMainExecutor(get()))

    enum class UserRole { DRIVER }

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
