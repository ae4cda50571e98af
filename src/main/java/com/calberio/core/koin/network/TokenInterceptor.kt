/*
 * Keeps the latest locally stored user token in a volatile field that a background collector
 * updates, and provides an OkHttp interceptor that adds an Authorization header to each request.
 * The interceptor uses that field first, then reads the local store, and uses the app token only
 * when no user token is found. If fetching the app token throws, the error is logged and the
 * request goes out without the header.
 */
package com.calberio.core.koin.network

import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.dropbox.android.external.store4.get
import com.calberio.log.Timber
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.repository.core.extensions.get
import com.calberio.sdk.option.Option
import com.calberio.sdk.option.orNull
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor

internal class TokenInterceptor(
    private val repository: TokenRepository,
    dispatcherProvider: CoroutinesDispatcherProvider
) {
    @Volatile
    var userToken: UserToken? = null

    init {
        CoroutineScope(dispatcherProvider.io).launch {
            repository.userToken
                .stream(StoreRequest.cached(local(), refresh = false))
                .filterIsInstance<StoreResponse.Data<*>>().collect {
                    // Each Data response carries an Option, so an empty one sets the field back to
                    // null when the stored token is removed.
                    userToken = (it.value as Option<UserToken>).orNull()
                }
        }
    }

    val requestInterceptor = Interceptor { chain ->
        var newRequest = chain.request()
        val url = newRequest.url.newBuilder().build()
        newRequest = newRequest.newBuilder().url(url).apply {
            // runBlocking holds the OkHttp thread until the suspending store reads finish.
            runBlocking {
                // Read once: the collector above may replace the token concurrently; until it has
                // seen a token just stored, the stored one is read
                val currentUserToken = userToken ?: repository.userToken.get(local()).orNull()
                if (currentUserToken != null) {
                    // The value is the token type, a space, then the access token, for example
                    // "Bearer abc".
                    header("Authorization", "${currentUserToken.tokenType} ${currentUserToken.accessToken}")
                } else {
                    try {
                        val appToken = repository.appToken.get()
                        header("Authorization", "${appToken.tokenType} ${appToken.accessToken}")
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
            }
        }.build()

        chain.proceed(newRequest)
    }
}
