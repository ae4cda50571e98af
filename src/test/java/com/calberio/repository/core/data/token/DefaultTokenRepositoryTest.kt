/*
 * Checks how TokenRepository stores, migrates, refreshes and removes tokens. The assertions cover
 * the repository's reads, the rows in TokenDatabase and the stored preferences. Refresh tokens
 * come from a user registered on the stub server. The repository field runs useStubs on first
 * access.
 */
package com.calberio.repository.core.data.token

import android.content.SharedPreferences
import com.calberio.core.domain.RemoveAuthTokensUseCase
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.extensions.get
import com.calberio.repository.core.extensions.skipMemory
import com.calberio.repository.core.security.ISCrypto
import com.calberio.sdk.option.orNull
import com.calberio.sdk.option.some
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultTokenRepositoryTest : KoinComponent {
    private val repository by lazy { useStubs(); get<TokenRepository>() }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a token left in preferences moves to the database, encrypted`() = runBlocking {
        val prefs = get<SharedPreferences>()
        // commit writes the legacy keys at once, before the repository reads them.
        prefs.edit().putString("ACCESS_TOKEN", "a1").putString("REFRESH_TOKEN", "r1").commit()

        // After this call the legacy key is gone. The token reads back with 3600 as its lifetime,
        // "local" and "bearer", values the legacy preferences never held.
        assertTrue(repository.hasConnectedUser())
        assertNull(prefs.getString("ACCESS_TOKEN", null))
        assertEquals(UserToken("a1", "r1", 3600, "local", "bearer").some(), repository.userToken.get(local()))
        val row = get<TokenDatabase>().dao().findUserToken().first()!!
        // The stored column does not hold the plain token, but ISCrypto decrypts it back to "a1".
        assertNotEquals("a1", row.access_token)
        assertEquals("a1", get<ISCrypto>().decrypt(row.access_token))
    }

    @Test
    fun `a refresh stores the new token, a refused one keeps it`() = runBlocking {
        // A refresh token the stub server knows, so that the refresh below succeeds.
        val refreshToken = Stubs.register().getString("refresh_token")
        repository.setUserToken(UserToken("a1", refreshToken, 60, "user", "Bearer"))

        val refreshed = repository.userToken.fresh(refreshToken)
        assertNotEquals("a1", refreshed.orNull()!!.accessToken)
        // The refreshed token was persisted: a read that skips memory returns the same value.
        assertEquals(refreshed, repository.userToken.skipMemory(local()))

        // a refresh token the server does not know is refused: the stored token stays
        assertEquals(refreshed, repository.userToken.fresh("unknown"))
    }

    @Test
    fun `removing the tokens leaves neither the app's nor the user's`() = runBlocking {
        // Fetching the app token first makes sure there is an app token row for the removal to
        // clear.
        repository.appToken.get()
        repository.setUserToken(UserToken("a1", "r1", 60, "user", "Bearer"))

        // The use case is called through its invoke operator.
        RemoveAuthTokensUseCase(repository)()

        assertFalse(repository.hasConnectedUser())
        assertNull(get<TokenDatabase>().dao().findAppToken().first())
    }
}
