package com.calberio.repository.authentication.interceptors

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.TestServer
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.authentication.data.AuthenticationDatabase
import com.calberio.repository.authentication.data.DefaultUserRepository
import com.calberio.repository.authentication.data.UserLocalDataSource
import com.calberio.repository.authentication.data.UserRemoteDataSource
import com.calberio.repository.core.data.token.DefaultTokenRepository
import com.calberio.repository.core.data.token.TokenDatabase
import com.calberio.repository.core.data.token.TokenLocalDataSource
import com.calberio.repository.core.data.token.TokenRemoteDataSource
import com.calberio.repository.core.security.ISCrypto
import com.calberio.sdk.data.commons.createWebService
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInterceptorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
    private val tokenDb = Room.inMemoryDatabaseBuilder(context, TokenDatabase::class.java).build()
    private val userDb = Room.inMemoryDatabaseBuilder(context, AuthenticationDatabase::class.java).build()
    private val server = TestServer { _, _ -> 200 to """{"id":42,"lastName":"Doe","firstName":"Jane","email":"jane@doe.fr"}""" }
    private val tokens = DefaultTokenRepository(
        "Basic abc", TokenRemoteDataSource(createWebService(OkHttpClient(), server.url)), TokenLocalDataSource(tokenDb, ISCrypto(context)), prefs
    )
    private val dispatchers = CoroutinesDispatcherProvider()
    private val client = OkHttpClient.Builder().addInterceptor(UserInterceptor(tokens, dispatchers, prefs)).build()

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        tokenDb.close()
        userDb.close()
    }

    private fun userIdSent(): String? {
        client.newCall(Request.Builder().url(server.url + "ping").build()).execute().close()
        return server.requests.last { it.first.requestURI.path == "/ping" }.first.requestHeaders.getFirst("User-Id")
    }

    @Test
    fun `an anonymous user sends its stored temporary id from the first request on`() {
        val first = userIdSent()

        assertEquals(prefs.getString("Tmp-User-Id", null), first)
        assertEquals(first, userIdSent())
    }

    @Test
    fun `a connected user sends its id, and the request that fetches the user does not wait for itself`() {
        runBlocking { tokens.setUserToken(UserToken("a1", "r1", 60, "user", "Bearer")) }
        val network = object : AppNetworkManager { override lateinit var network: AppNetwork }
        val users = DefaultUserRepository(
            dispatchers,
            UserRemoteDataSource(createWebService(client, server.url), createWebService(client, server.url), network),
            UserLocalDataSource(userDb, androidx.room.Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TransportDatabase::class.java).build()),
            prefs,
            tokens
        )
        startKoin { modules(module { single<UserRepository> { users } }) }

        assertEquals(42L, runBlocking { users.user.get(Unit) }.id)
        assertEquals("42", userIdSent())
    }
}
