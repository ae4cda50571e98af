/*
 * Robolectric tests of FusedLocationClient positions taken from a fix simulated on the shadow
 * LocationManager. The unbounded fast position is null until fine location is granted, then it is
 * the last fix. The bounded one returns a fix only if it lies within the current network, so the
 * first point counts and the second does not.
 */
package com.calberio.core.util.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FusedLocationClientTest : KoinComponent {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun gpsFix(lat: Double, lon: Double) = shadowOf(app.getSystemService(LocationManager::class.java))
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon })

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the fast position is the last GPS fix, once the location permission is granted`() {
        gpsFix(48.85, 2.35)
        val client = get<FusedLocationClient>()
        // A fix already exists, but without the permission the client answers null.
        assertNull(client.getFastLastPositionNoBounds())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        assertEquals(LatLng(48.85, 2.35), client.getFastLastPositionNoBounds())
    }

    @Test
    fun `a fix outside the network is no position for the network`() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val client = get<FusedLocationClient>()

        gpsFix(45.76, 4.83)
        assertEquals(LatLng(45.76, 4.83), client.getFastLastPosition())
        // The newer fix replaces the last one. Being outside the network, it gives null rather
        // than the earlier fix.
        gpsFix(48.85, 2.35)
        assertNull(client.getFastLastPosition())
    }
}
