/*
 * Builds Retrofit service proxies for a base URL, converting JSON with the Gson from
 * createJsonConverterFactory. The BaseUrlString overload unwraps url and calls the String
 * overload, which adds the OkHttp client and an optional callback executor, then implements the
 * reified interface T.
 */
@file:JvmName("BaseUrlStringKt")

package com.calberio.sdk.data.commons

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import java.util.concurrent.Executor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

inline fun <reified T> createWebService(okHttpClient: OkHttpClient, url: BaseUrlString): T {
    return createWebService(okHttpClient, url.url)
}

inline fun <reified T> createWebService(
    okHttpClient: OkHttpClient,
    url: String,
    callbackExecutor: Executor? = null
): T {
    val retrofit = Retrofit.Builder().baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory())).client(okHttpClient)
        .apply { callbackExecutor?.let { callbackExecutor(it) } }.build()

    return retrofit.create(T::class.java)
}

fun createJsonConverterFactory(): Gson {
    // The adapter comes from a separate Gson and is wrapped nullSafe, so JSON null dates read as
    // null.
    val dateTypeAdapter = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SZ")
        .create()
        .getAdapter(Date::class.java)

    return GsonBuilder()
        .registerTypeAdapter(Date::class.java, dateTypeAdapter.nullSafe())
        .enableComplexMapKeySerialization()
        .setLenient()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SZ")
        .setPrettyPrinting()
        .setVersion(1.0)
        .create()
}
