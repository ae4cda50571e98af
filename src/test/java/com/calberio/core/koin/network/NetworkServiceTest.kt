/*
 * Robolectric tests of the OkHttpClient provided by Koin, with stubs set up before each test and
 * Koin stopped after. The first test sends one request to a local JsonServer and reads back the
 * query and the headers the client added. The second test stores a user token the stub server
 * refuses and checks that the client refreshes it and retries. It then checks that a token with no
 * usable refresh ends in a 401.
 */
package com.calberio.core.koin.network

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.data.session.UserSession
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.repository.core.extensions.get
import com.calberio.repository.core.extensions.skipMemory
import com.calberio.sdk.option.orNull
import com.calberio.testing.JsonServer
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkServiceTest : KoinComponent {
    /**
     * Builds a GET for the url and executes it synchronously; callers close or use the response.
     */
    private fun OkHttpClient.call(url: String) = newCall(Request.Builder().url(url).build()).execute()

    @Before
    fun setUp() = useStubs()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `each request carries the network key, the session, the position and the app token`() = JsonServer { 200 to "{}" }.use { server ->
        val app: Application = ApplicationProvider.getApplicationContext()
        // Fine location is granted and a GPS fix simulated so the client has a position to send as
        // User-Location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.76; longitude = 4.83 })

        get<OkHttpClient>().call(server.url + "ping").close()

        val request = server.requests.single()
        // The app token is read from the repository to compare it with the Authorization header.
        val appToken = runBlocking { get<TokenRepository>().appToken.get() }
        assertEquals("key=1", request.uri.query)
        assertEquals(get<UserSession>().sessionId, request.headers.getFirst("Session-Id"))
        // Latitude and longitude are joined with a semicolon.
        assertEquals("45.76;4.83", request.headers.getFirst("User-Location"))
        assertEquals("Bearer ${appToken.accessToken}", request.headers.getFirst("Authorization"))
    }

    @Test
    fun `a user token the server refuses is refreshed once and the request sent again`() = runBlocking {
        val tokens = get<TokenRepository>()
        // The access token is "stale", but the refresh token comes from a fresh stub registration,
        // so only a refresh can make the later call succeed.
        tokens.setUserToken(UserToken("stale", Stubs.register().getString("refresh_token"), 60, "user", "Bearer"))
        // a new client's token interceptor loads the stored user token in the background: wait until it sends it
        val client = get<OkHttpClient>()
        JsonServer { 200 to "{}" }.use { probe ->
            repeat(200) { if (probe.requests.lastOrNull()?.headers?.getFirst("Authorization") != "Bearer stale") client.call(probe.url).close().also { Thread.sleep(20) } }
        }

        val me = client.call(Stubs.url + "user/users/me").use { JSONObject(it.body!!.string()) }

        assertEquals("Doe", me.getString("lastName"))
        assertNotEquals("stale", tokens.userToken.skipMemory(local()).orNull()!!.accessToken)
        // the User-Id header the authentication feature adds must name no user any more
        get<OkHttpClient>().newCall(Request.Builder().url(Stubs.url + "user/users/me").delete().build()).execute().close()
        // After the user is deleted, a stale token with a refresh token the stub never issued
        // cannot be renewed, so the call must end in 401.
        tokens.setUserToken(UserToken("stale", "spent", 60, "user", "Bearer"))
        assertEquals(401, get<OkHttpClient>().call(Stubs.url + "user/users/me").use { it.code })
    }
}
