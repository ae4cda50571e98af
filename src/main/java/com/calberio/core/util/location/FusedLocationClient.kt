/*
 * Wraps the Google Play fused location provider to obtain device positions and to filter them
 * against the bounds of the current AppNetwork. The constructor creates the provider client, a
 * default request and a settings request. The lazily built GPS and balanced-power requests feed
 * either a shared callback or a one-shot callback. Accepted fixes are cached in lastKnownLocation,
 * which the synchronous getters read, and the network's own position is the fallback when no
 * suitable fix exists. Suspending getters turn the provider's last-location task into a nullable
 * result, and permission checks guard several of the look-ups.
 */
package com.calberio.core.util.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings

import androidx.core.app.ActivityCompat

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Holds one FusedLocationProviderClient for its lifetime; every request and removal below goes
 * through that same client, so a callback must be removed from it to stop its updates.
 */
class FusedLocationClient(
    private val context: Context,
    private val appNetwork: AppNetworkManager,
) {

    private lateinit var client: FusedLocationProviderClient
    private lateinit var locationSettingsRequest: LocationSettingsRequest

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Re-read from the manager on every access rather than captured once, so each bounds check
     * uses whatever network the manager holds at that moment.
     */
    internal val network: AppNetwork
        get() = appNetwork.network

    private lateinit var locationRequest: LocationRequest
    private var location: LocationLiveData? = null
    private var lastKnownLocation: Location? = null
    /**
     * Shared by requestLocationUpdates; it stops itself after the first accepted fix, so each call
     * to requestLocationUpdates yields at most one cached position.
     */
    private val callback by lazy { object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                locationResult?.lastLocation?.let { lastLocation ->
                    // keep only a recent position inside the network bounds
                    if (network.bounds.contains(LatLng(lastLocation.latitude, lastLocation.longitude)) &&
                        lastLocation.elapsedRealtimeNanos > SystemClock.elapsedRealtimeNanos() - LAST_ACCEPTABLE_POSITION_TIME) {
                        lastKnownLocation = lastLocation
                        // Removing the callback here ends the updates; otherwise the request's
                        // 60-second expiration is what stops them.
                        client.removeLocationUpdates(this)
                    }
                }
            }
        }
    }

    /**
     * Both one-off requests expire after 60_000 ms, so a registration that never yields an
     * accepted fix does not run indefinitely.
     */
    private val locationRequestGPS by lazy {
        LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(500)
            .setFastestInterval(1_000)
            .setExpirationDuration(60_000)
    }
    private val locationRequestNETWORK by lazy {
        LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
            .setInterval(500)
            .setFastestInterval(1_000)
            .setExpirationDuration(60_000)
    }

    /**
     * Order matters: buildLocationSettingsRequest reads the lateinit locationRequest, which
     * configDefaultRequestLocationUpdate must set first or an UninitializedPropertyAccessException
     * is thrown.
     */
    init {
        buildGoogleApiClient()
        configDefaultRequestLocationUpdate()
        buildLocationSettingsRequest()
    }

    @Synchronized
    private fun buildGoogleApiClient() {
        client = LocationServices.getFusedLocationProviderClient(context)
    }

    private fun configDefaultRequestLocationUpdate() {
        locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(UPDATE_INTERVAL_IN_MILLISECONDS)
            .setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS)
    }

    private fun buildLocationSettingsRequest() {
        val builder = LocationSettingsRequest.Builder()
        // The settings check is built from the default high-accuracy request (60 s interval, 10 s
        // fastest), not from the GPS or network requests used for updates.
        builder.addLocationRequest(locationRequest)
        // Asks the resolution dialog to be shown to the user whenever the settings need changing.
        builder.setAlwaysShow(true)
        locationSettingsRequest = builder.build()
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // Clears any earlier registration of the shared callback before registering it again.
        client.removeLocationUpdates(callback)
        // GPS is preferred; the network provider is used only when GPS is off, and if both are off
        // nothing is requested and lastKnownLocation keeps its old value.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            client.requestLocationUpdates(locationRequestGPS, callback, null)
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            client.requestLocationUpdates(locationRequestNETWORK, callback, null)
        }
    }

    /** Starts a look-up of the device's last fix, kept when inside the network. */
    @SuppressLint("MissingPermission")
    fun getLastKnownLocation() {
        // The result arrives asynchronously, so lastKnownLocation is not yet updated when this
        // method returns; a null fix or one outside the bounds leaves it unchanged.
        if (checkLocationPermission()) client.lastLocation.addOnSuccessListener { location ->
            if (location != null && network.bounds.contains(location.toLatLng())) lastKnownLocation = location
        }
    }

    fun getLastLocation() : Location? {
        return lastKnownLocation
    }

    fun getLastPosition(): LatLng? {
        return lastKnownLocation?.toLatLng()
    }

    @SuppressLint("MissingPermission")
    suspend fun getLastWithinBoundsOrNetworkPosition(): LatLng? {
        // Falls back to the network's configured position when permission is missing, no fix
        // exists, or the fix lies outside the bounds.
        return getLastKnownPositionWithinBounds() ?: network.position
    }

    @SuppressLint("MissingPermission")
    suspend fun getLastKnownPositionWithinBounds(): LatLng? {
        if (!checkLocationPermission())  return null

        // A Task completes only once as success, cancellation or failure, so exactly one of the
        // three listeners resumes the continuation.
        return suspendCoroutine<LatLng?> { continuation ->
            val tasks = client.lastLocation
            tasks.addOnSuccessListener { location ->
                if (location == null) {
                    continuation.resume(null)
                } else {
                    // Only an in-bounds fix is cached, which keeps lastKnownLocation inside the
                    // network for the other getters.
                    if (network.bounds.contains(LatLng(location.latitude, location.longitude))) {
                        lastKnownLocation = location
                        continuation.resume(LatLng(location.latitude, location.longitude))
                    } else {
                        continuation.resume(null)
                    }
                }
            }

            tasks.addOnCanceledListener {
                continuation.resume(null)
            }

            tasks.addOnFailureListener {
                continuation.resume(null)
            }
        }
    }

    /**
     * Récupère la dernière position connue par FusedLocationApi (basé sur wifi/gps/réseaux)
     */
    @SuppressLint("MissingPermission")
    suspend fun getLastKnownPosition(): LatLng? {
        if (!checkLocationPermission())  return null

        return suspendCoroutine<LatLng?> { continuation ->
            val tasks = client.lastLocation
            // Unlike the bounded variant, this returns any fix and does not touch
            // lastKnownLocation.
            tasks.addOnSuccessListener { location ->
                continuation.resume(if (location == null) null else LatLng(location.latitude, location.longitude))
            }

            tasks.addOnCanceledListener {
                continuation.resume(null)
            }

            tasks.addOnFailureListener {
                continuation.resume(null)
            }
        }
    }

    /**
     * Récupère la position exacte du périphérique, limitée dans le temps.
     */
    @SuppressLint("MissingPermission")
    suspend fun requestExactPosition(timeOut: Long = 15_000): Location? {
        // If no fix arrives in time, withTimeout throws TimeoutCancellationException instead of
        // returning null, and the cancellation handler below removes the callback.
        return withTimeout(timeOut) {
            suspendCancellableCoroutine<Location?> { continuation ->
                val locCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult?) {
                        val location = locationResult?.lastLocation
                        if (location != null) {
                            // The first non-null fix is taken whatever its age or position; no
                            // bounds or freshness check is applied here.
                            client.removeLocationUpdates(this)
                            continuation.resume(location)
                        }
                    }
                }

                // Ensures the GPS updates stop when the coroutine is cancelled, including by the
                // timeout.
                continuation.invokeOnCancellation {
                    client.removeLocationUpdates(locCallback)
                }

                // Only GPS is tried; with GPS off the result is null at once, even if the network
                // provider is on.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    client.requestLocationUpdates(locationRequestGPS, locCallback, null)
                } else {
                    continuation.resume(null)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getFastLastPositionNoBounds(): LatLng? {
        if (!checkLocationPermission())  return null

        // The cached fix wins; the platform GPS last fix is used only when nothing is cached, and
        // that fallback is not bounds-checked.
        val location = lastKnownLocation ?: locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        return location?.toLatLng()
    }

    fun getFastLastPosition(): LatLng? {
        // Repeats the bounds check because the GPS fallback above may lie outside the network.
        return getFastLastPositionNoBounds()?.let { position ->
            if (network.bounds.contains(LatLng(position.latitude, position.longitude))) position else null
        }
    }

    fun getFastLastOrNetworkPosition(): LatLng? {
        // Never waits on the provider, so it can be called outside a coroutine.
        return getFastLastPosition() ?: network.position
    }

    fun checkLocationPermission(strict: Boolean = false): Boolean {
        return checkLocationPermission(context, strict)
    }

    @JvmOverloads
    fun checkLocationSettings(activity: Activity, successCallback : (() -> Unit)? = null) {

        val settingsClient = LocationServices.getSettingsClient(activity)

        // Listeners are tied to the activity, so they are dropped when it stops.
        settingsClient.checkLocationSettings(locationSettingsRequest).apply {
            addOnSuccessListener(activity) {
                successCallback?.invoke()
            }
            addOnFailureListener(activity) { exception ->
                // ask the user to enable the location settings
                if (exception is ResolvableApiException) {
                    try {
                        // The user's answer comes back to the activity's result callback under
                        // REQUEST_CHECK_SETTINGS; successCallback is not invoked on that path.
                        exception.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                    } catch (sendException: IntentSender.SendIntentException) {
                        // the settings dialog cannot be shown
                    }
                }
            }
        }

    }

    fun getLocationLiveData(withLastLocation: Boolean): LocationLiveData {
        // Creates a new LiveData on each call, bound to the network read at that moment.
        return LocationLiveData(context, network, withLastLocation)
    }

    companion object {
        const val REQUEST_CODE_PERMISSION = 15
        const val REQUEST_CHECK_SETTINGS = 17

        /**
         * location active
         */
        @JvmStatic fun checkLocationEnabled(context: Context): Boolean {

            // From API 28 the platform flag is used; older versions read the secure LOCATION_MODE
            // setting, treating a missing value as off.
            return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
            }
            else {
                val mode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)
                mode != Settings.Secure.LOCATION_MODE_OFF
            }
        }

        private fun hasPermission(context: Context, permission: String) = ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /**
         * location permission
         */
        @JvmStatic @JvmOverloads fun checkLocationPermission(context: Context?, strict: Boolean = false): Boolean {
            return if (context == null) false else {
                // Strict mode accepts only fine location; otherwise coarse alone is enough.
                if (strict) hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                else hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

            }
        }

        // moins de 30 secondes
        private const val LAST_ACCEPTABLE_POSITION_TIME = 30 * 1000 * 1000000L
        // 1min
        private const val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 60_000
        // 10 sec
        private const val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10_000

    }
}

/**
 * Drops altitude, accuracy and time, keeping only latitude and longitude.
 */
private fun Location.toLatLng() = LatLng(this.latitude, this.longitude)
