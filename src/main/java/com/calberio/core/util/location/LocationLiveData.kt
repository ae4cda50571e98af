/*
 * Feeds the fused provider's positions to observers while any are active: onActive starts
 * high-accuracy updates at a 10-second interval, first publishing the last known position when
 * withLastLocation is set, and onInactive stops them. publish drops every position outside the
 * network bounds.
 */
package com.calberio.core.util.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import com.calberio.model.core.data.network.AppNetwork
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng

/** The device's positions inside the network bounds, while observed and while the permission is granted. */
class LocationLiveData(context: Context, private val network: AppNetwork, private val withLastLocation: Boolean) :
    LiveData<Location>() {
    private val context = context.applicationContext
    private val client = LocationServices.getFusedLocationProviderClient(context)
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            result?.lastLocation?.let(::publish)
        }
    }

    private fun publish(location: Location) {
        // Outside the bounds, the previous value stays.
        if (network.bounds.contains(LatLng(location.latitude, location.longitude))) value = location
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        // Without the location permission no updates are requested, and observers get no value.
        if (!FusedLocationClient.checkLocationPermission(context)) return
        // The last known position may be null, and publish never sees it then.
        if (withLastLocation) client.lastLocation.addOnSuccessListener { it?.let(::publish) }
        val request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10_000)
        // The main looper delivers the callbacks on the main thread, which setting value requires.
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    override fun onInactive() {
        client.removeLocationUpdates(callback)
    }
}
