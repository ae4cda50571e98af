/*
 * Registers a Koin factory that builds a new OkHttpClient on each resolution. The client gets the
 * app's request interceptors, an optional interceptor supplied elsewhere and a token-refreshing
 * authenticator. Dependencies are resolved with get, which fails when a definition is absent. The
 * one exception is the interceptor qualified user_interceptor, which may be missing.
 */
package com.calberio.core.koin.network

import android.content.SharedPreferences
import com.calberio.core.data.session.UserSession
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.sharedextensions.versionCode
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import java.util.concurrent.TimeUnit

fun getNetworkModule() =
  module {
    factory {
      val versionCode = androidContext().versionCode
      val repository: TokenRepository = get()
      val sharedPreferences: SharedPreferences = get()
      val koin = getKoin()
      val coroutinesProvider: CoroutinesDispatcherProvider = get()
      val userSession = get<UserSession>()
      val userInterceptor = getOrNull<Interceptor>(StringQualifier("user_interceptor"))

      createOkHttpClient(
        versionCode,
        repository,
        sharedPreferences,
        koin,
        coroutinesProvider,
        userSession,
        userInterceptor
      )
    }
  }

private fun createOkHttpClient(
  versionCode: Long,
  repository: TokenRepository,
  sharedPreferences: SharedPreferences,
  koin: Koin,
  coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
  userSession: UserSession,
  userInterceptor: Interceptor?
): OkHttpClient {
  // Interceptors run in the order added, so the basic, position, token and session steps have
  // already shaped the request when the optional interceptor sees it.
  val builder = OkHttpClient.Builder()
    .addInterceptor(BasicInterceptor(versionCode, sharedPreferences).requestInterceptor)
    .addInterceptor(PositionInterceptor(koin).requestInterceptor)
    .addInterceptor(TokenInterceptor(repository, coroutinesDispatcherProvider).requestInterceptor)
    .addInterceptor(SessionInterceptor(userSession).requestInterceptor)

  if (userInterceptor != null) {
    builder.addInterceptor(userInterceptor)
  }

  return builder
    .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
    .authenticator(ExpireTokenAuthenticator(repository))
    .readTimeout(30, TimeUnit.SECONDS)
    .connectTimeout(30, TimeUnit.SECONDS)
    .build()
}
