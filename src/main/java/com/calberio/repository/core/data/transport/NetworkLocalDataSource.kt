/*
 * Keeps the network as JSON in shared preferences. getNetwork prefers that copy and otherwise
 * parses the bundled network.json asset, so it returns a network even before any save.
 */
package com.calberio.repository.core.data.transport

import android.content.SharedPreferences
import android.content.res.AssetManager
import androidx.core.content.edit
import com.calberio.repository.core.data.network.AppNetworkResponse
import com.calberio.sdk.data.commons.createJsonConverterFactory

/** The network last received from the servers, or else the one the app ships in its assets. */
class NetworkLocalDataSource(private val preferences: SharedPreferences, private val assets: AssetManager) {
    private val gson = createJsonConverterFactory()

    fun hasStoredNetwork() = preferences.contains(KEY)

    /**
     * The asset text is read whole and its reader closed by use before parsing; a missing asset
     * makes open throw IOException.
     */
    fun getNetwork(): AppNetworkResponse =
        gson.fromJson(preferences.getString(KEY, null) ?: assets.open(ASSET).reader().use { it.readText() }, AppNetworkResponse::class.java)

    /**
     * edit with its default applies the write asynchronously, replacing any earlier copy under the
     * same key.
     */
    fun saveNetwork(network: AppNetworkResponse) = preferences.edit { putString(KEY, gson.toJson(network)) }

    private companion object {
        const val KEY = "pref_local_network"
        const val ASSET = "network.json"
    }
}
