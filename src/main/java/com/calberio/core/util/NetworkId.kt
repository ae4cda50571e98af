package com.calberio.core.util

import android.content.SharedPreferences

const val PREF_NETWORK_ID = "pref_network_id"

/** The id of the network the app runs on, sent to the servers as their "key". */
fun SharedPreferences.retrieveNetworkId(): Any = getInt(PREF_NETWORK_ID, 0)
