/*
 * Checks the User-Id header that the app's OkHttpClient adds to outgoing requests. Each request is
 * sent to a local JsonServer, which records it, and the header is read from that record. Two cases
 * are covered: an anonymous session, and a session whose token belongs to a user registered on the
 * stub server.
 */
package com.calberio.repository.authentication.interceptors

import android.content.SharedPreferences
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.testing.JsonServer
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInterceptorTest : KoinComponent {
    /**
     * Answers every request with 200 and an empty JSON object, and keeps each request so that its
     * headers can be read.
     */
    private val server = JsonServer { 200 to "{}" }

    // the authentication feature's module, off in this build
    @Before
    fun setUp() {
        useStubs()
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    /**
     * Sends a ping through the app's client, which carries the interceptors. It returns that
     * request's User-Id header, or null if the header was missing.
     */
    private fun userIdSent(): String? {
        get<OkHttpClient>().newCall(Request.Builder().url(server.url + "ping").build()).execute().close()
        return server.requests.last().headers.getFirst("User-Id")
    }

    @Test
    fun `an anonymous user sends its stored temporary id from the first request on`() {
        val first = userIdSent()

        // The first request already carries the temporary id, and it matches the value stored
        // under Tmp-User-Id.
        assertEquals(get<SharedPreferences>().getString("Tmp-User-Id", null), first)
        assertEquals(first, userIdSent())
    }

    @Test
    fun `a connected user sends its id, and the request that fetches the user does not wait for itself`() = runBlocking {
        val tokens = Stubs.register()
        get<TokenRepository>().setUserToken(UserToken(tokens.getString("access_token"), tokens.getString("refresh_token"), 60, "user", "Bearer"))

        // This user fetch goes through the same intercepted client. The test only gets past it if
        // the fetch completes.
        val id = get<UserRepository>().user.get(Unit).id

        assertEquals("$id", userIdSent())
    }
}
