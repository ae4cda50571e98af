package com.`is`.android.data.rocket

import android.content.Context
import com.calberio.log.Timber
import com.google.gson.Gson
import com.`is`.android.views.rocket.data.RocketItemResponse

/** The rocket hub's content that ships with the app (assets/rocket.json); null when it can't be read. */
class RocketLocalDataSource(private val context: Context) {
    val rocketItems: RocketItemResponse? by lazy {
        try {
            context.assets.open(FILE).reader().use { Gson().fromJson(it, RocketItemResponse::class.java) }
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
    }

    private companion object {
        const val FILE = "rocket.json"
    }
}
