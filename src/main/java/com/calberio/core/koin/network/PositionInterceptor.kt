/*
 * Adds the device's last known position to each request as a User-Location header. The location
 * client is looked up from Koin on every request, so a missing definition just leaves the request
 * unchanged.
 */
package com.calberio.core.koin.network

import com.calberio.core.util.location.FusedLocationClient
import okhttp3.Interceptor
import okhttp3.Request
import org.koin.core.Koin

class PositionInterceptor(koin: Koin) {
    val requestInterceptor =
        Interceptor { chain ->
            val newRequest: Request = chain.request()

            val fusedLocation: FusedLocationClient? = koin.getOrNull()
            val location = fusedLocation?.getFastLastPositionNoBounds()

            val response =
                if (location != null) {
                    // Latitude 48.85 and longitude 2.35 give 48.85;2.35.
                    val position = "${location.latitude};${location.longitude}"
                    val userRequest =
                        newRequest.newBuilder()
                            .addHeader("User-Location", position)
                            .build()
                    chain.proceed(userRequest)
                } else {
                    chain.proceed(newRequest)
                }
            response
        }
}
