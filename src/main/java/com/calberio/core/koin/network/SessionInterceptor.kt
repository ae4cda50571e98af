package com.calberio.core.koin.network

import com.calberio.core.data.session.UserSession
import okhttp3.Interceptor

/** Sends the current session id with each request. */
class SessionInterceptor(userSession: UserSession) {
    val requestInterceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Session-Id", userSession.sessionId).build())
    }
}
