package com.`is`.android.tools

import android.location.Location
import com.google.android.gms.maps.model.LatLng

object MapTools {
    /** Whether [to] lies within [radius] metres of [from]; false when either is unknown. */
    @JvmStatic
    fun isInRadius(from: LatLng?, to: LatLng?, radius: Int): Boolean {
        if (from == null || to == null) return false
        val distance = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, distance)
        return distance[0] <= radius
    }
}
