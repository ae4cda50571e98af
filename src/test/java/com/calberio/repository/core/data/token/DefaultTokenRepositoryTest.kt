package com.calberio.repository.core.data.token

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.TestServer
import com.calberio.repository.core.api.OauthService
import com.calberio.repository.core.security.ISCrypto
import com.calberio.sdk.data.commons.createWebService
import com.calberio.sdk.option.some
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultTokenRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
    private val db = Room.inMemoryDatabaseBuilder(context, TokenDatabase::class.java).build()
    private val server = TestServer { _, body ->
        if ("refresh_token=r1" in body) 200 to """{"access_token":"a2","refresh_token":"r2","expires_in":60,"scope":"user","token_type":"Bearer"}"""
        else 400 to """{"error":"invalid_grant"}"""
    }
    private val repository = DefaultTokenRepository(
        "Basic abc",
        TokenRemoteDataSource(createWebService<OauthService>(OkHttpClient(), server.url)),
        TokenLocalDataSource(db, ISCrypto(context)),
        prefs
    )

    @After
    fun tearDown() {
        server.close()
        db.close()
    }

    @Test
    fun `a token left in preferences moves to the database, encrypted`() = runBlocking {
        prefs.edit().putString("ACCESS_TOKEN", "a1").putString("REFRESH_TOKEN", "r1").commit()

        assertTrue(repository.hasConnectedUser())
        assertNull(prefs.getString("ACCESS_TOKEN", null))
        assertEquals(UserToken("a1", "r1", 3600, "local", "bearer").some(), repository.userToken.get(local()))
        val row = db.dao().findUserToken().first()!!
        assertNotEquals("a1", row.access_token)
        assertEquals("a1", ISCrypto(context).decrypt(row.access_token))
    }

    @Test
    fun `a refresh stores the new token, a refused one keeps the old`() = runBlocking {
        repository.setUserToken(UserToken("a1", "r1", 60, "user", "Bearer"))

        val refreshed = UserToken("a2", "r2", 60, "user", "Bearer").some()
        assertEquals(refreshed, repository.userToken.fresh("r1"))
        val (exchange, form) = server.requests.single()
        assertEquals("Basic abc", exchange.requestHeaders.getFirst("Authorization"))
        assertTrue("grant_type=refresh_token" in form)

        assertEquals(refreshed, repository.userToken.fresh("r2"))
        assertEquals(2, server.requests.size)
    }
}
