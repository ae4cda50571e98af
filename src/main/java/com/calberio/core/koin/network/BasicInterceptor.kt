/*
 * Rewrites every outgoing request before it proceeds. When preferences are given, it appends a
 * "key" query parameter read from them. It also adds client, language and JSON headers.
 */
package com.calberio.core.koin.network

import android.content.SharedPreferences
import android.os.Build
import com.calberio.core.util.retrieveNetworkId
import okhttp3.Interceptor
import okhttp3.Request
import java.util.Locale

class BasicInterceptor(
  versionCode: Long,
  sharedPreferences: SharedPreferences?
) {
  val requestInterceptor =
    Interceptor { chain ->
      val request: Request = chain.request()
      val urlBuilder = request.url.newBuilder()
      if (sharedPreferences != null) {
        val networkId = sharedPreferences.retrieveNetworkId().toString()
        // addQueryParameter appends rather than replaces, so a URL that already carries a key ends
        // up with two of them.
        urlBuilder.addQueryParameter("key", networkId)
      }
      val url = urlBuilder
        .build()
      val deviceName = "${Build.MANUFACTURER}-${Build.MODEL}"
      // With versionCode 120, manufacturer M and model X, this yields Android-120-(M-X).
      val versionName = "Android-$versionCode-($deviceName)"
      val newRequest = request.newBuilder()
        .addHeader("User-Agent", versionName)
        .addHeader("Accept-Language", "${Locale.getDefault().language}-${Locale.getDefault().country}")
        .addHeader("Accept", "application/json")
        .addHeader("Content-Type", "application/json")
        .url(url)
        .build()
      chain.proceed(newRequest)
    }
}
