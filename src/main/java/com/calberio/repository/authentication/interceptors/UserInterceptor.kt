/*
 * Tags outgoing requests with a User-Id header. With no connected user, the value is a random UUID
 * stored in shared preferences and reused afterwards. With a connected user, it is the id of the
 * user already cached in the user store. The lookup blocks on the IO dispatcher before the request
 * proceeds down the chain.
 */
package com.calberio.repository.authentication.interceptors

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.KoinComponent
import org.koin.core.inject

class UserInterceptor(
    private val tokenRepository: TokenRepository,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
    private val sharedPreferences: SharedPreferences,
) : Interceptor, KoinComponent {

    /**
     * Injected lazily from Koin, so it is resolved only when first used.
     */
    private val userRepository: UserRepository by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .url(chain.request().url.newBuilder().build())

        // runBlocking holds the OkHttp thread until the id is known, because intercept must return
        // a Response synchronously.
        runBlocking {
            var userId: String?
            withContext(dispatcherProvider.io) {
                if (!tokenRepository.hasConnectedUser()) {
                    // Anonymous users get a persisted temporary id
                    synchronized(this@UserInterceptor) {
                        // Locking on the interceptor keeps two concurrent requests from each
                        // generating and storing a different id.
                        userId = sharedPreferences.getString("Tmp-User-Id", null)
                        if (userId == null) {
                            // commit = true writes synchronously, so the id is persisted before
                            // the lock is released.
                            sharedPreferences.edit(commit = true) {
                                userId = UUID.randomUUID().toString()
                                putString("Tmp-User-Id", userId)
                            }
                        }
                    }
                } else {
                    // Only a user already at hand: a fetch would run its request through this
                    // interceptor and wait for itself. While it is loading, no header is sent.
                    val user = userRepository.user.stream(StoreRequest.cached(Unit, refresh = false)).first()

                    // An error or any other non-data response also leaves userId null, so no
                    // header is added.
                    userId = (user as? StoreResponse.Data<UserInfo.Default>)?.value?.id?.toString()
                }
            }

            userId?.let { builder.header("User-Id", it) }
        }

        return chain.proceed(builder.build())
    }
}
