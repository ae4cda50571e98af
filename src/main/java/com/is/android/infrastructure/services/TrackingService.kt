package com.`is`.android.infrastructure.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/** The guidance's service; bound to, it tells whether the user is being guided along a journey. */
class TrackingService : Service() {
    var isNavigating = false

    inner class LocalBinder : Binder() {
        fun getService(): TrackingService = this@TrackingService
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder()
}
