/*
 * Runs whole account flows through the app's UserRepository against the stub server, then checks
 * three things: the repository's results, the tokens held by TokenRepository, and the server's own
 * state. That state is read back through the stub/state endpoint. The code, validated and user
 * lists it returns let the test confirm what reached the server and fetch the codes the server
 * issued. useStubs must run before the lazy repository and token fields are first read. Koin is
 * stopped after each test.
 */
package com.calberio.repository.authentication.data

import com.calberio.model.authentication.data.profile.StatusKyc
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.repository.core.extensions.skipMemory
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.option.orNull
import com.calberio.sdk.result.Result
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultUserRepositoryTest : KoinComponent {
    private val ok = Result.Success(Unit)
    /**
     * A fresh address on every run keeps this test's user apart from users that other runs left on
     * the stub server.
     */
    private val email = "u${System.nanoTime()}@test.invalid"
    /**
     * The phone is "+336" followed by nanoTime modulo 100000000, which is at most eight digits.
     */
    private val phone = "+336${System.nanoTime() % 100000000}"
    /**
     * Lazy, so the lookup happens only after setUp has called useStubs to build the graph.
     */
    private val repository by lazy { get<UserRepository>() }
    private val tokens by lazy { get<TokenRepository>() }

    @Before
    fun setUp() {
        useStubs()
    }

    @After
    fun tearDown() = stopKoin()

    private fun state() = Stubs.call("stub/state")
    /**
     * Reads a code the server issued. Keys take the form "kind:target", for example "reset:" plus
     * the email.
     */
    private fun code(key: String) = state().getJSONObject("codes").getString(key)
    /**
     * Returns null when no user has this test's email, and also when more than one does, because
     * singleOrNull is used.
     */
    private fun onServer(): JSONObject? = state().getJSONArray("users").let { users ->
        (0 until users.length()).map { users.getJSONObject(it) }.singleOrNull { it.getString("email") == email }
    }

    @Test
    fun `a user registers, logs in, edits the profile, changes and resets the password, and logs out`() = runBlocking(Dispatchers.IO) {
        assertEquals(ok, repository.registerUser(email, phone, "Jane", "Doe", "pw1"))
        // Registration alone already stores a user token, which is kept here to compare against
        // the token after login.
        val registered = tokens.userToken.get(local()).orNull()!!
        assertEquals(ok, repository.login(email, "pw1", "local"))
        val token = tokens.userToken.get(local()).orNull()!!
        // Logging in replaces the stored token with one that has a different access token.
        assertTrue(token.accessToken != registered.accessToken)
        assertEquals("Jane Doe", repository.user.get(Unit).fullName)

        assertEquals(ok, repository.editProfile(email, phone, "Joan", "Doe"))
        // skipMemory is used so this read is not answered by the value cached by the earlier user
        // get, which still says "Jane".
        assertEquals("Joan", repository.user.skipMemory(Unit).firstName)
        assertEquals("Joan", onServer()!!.getString("firstName"))

        // A wrong current password comes back as a Result.Error with code 400, not as an
        // exception.
        assertEquals(400, (repository.changePassword("wrong", "pw2") as Result.Error).code)
        assertEquals(ok, repository.changePassword("pw1", "pw2"))
        // Without a code, the reset only asks the server to issue one. The next call then uses
        // that code, read from the server's state.
        assertEquals(ok, repository.resetPassword(email))
        assertEquals(ok, repository.resetPassword(email, "pw3", code("reset:$email")))
        // the reset ended every session on the server: this one's profile load fails and signs it out
        assertTrue(runCatching { repository.user.fresh(Unit) }.isFailure)
        assertFalse(tokens.hasConnectedUser())
        // After the reset, the password pw2 is refused with the INVALID_CREDENTIALS type.
        assertEquals("INVALID_CREDENTIALS", (repository.login(email, "pw2", "local") as Result.Error).type)
        assertEquals(ok, repository.login(email, "pw3", "local"))

        val last = tokens.userToken.get(local()).orNull()!!
        repository.logout()
        assertFalse(tokens.hasConnectedUser())
        assertNull(get<AuthenticationDatabase>().userDao().read().first())
        // Logout hands the last access token to the server's push-token unregister list, and the
        // test expects it as the newest entry.
        assertEquals(last.accessToken, state().getJSONArray("unregisteredPushTokens").let { it.getString(it.length() - 1) })
        val me = Request.Builder().url(Stubs.url + "user/users/me").header("Authorization", "Bearer ${last.accessToken}").build()
        // A direct call with the logged-out token, outside the app's client, gets 401 from the
        // server.
        assertEquals(401, OkHttpClient().newCall(me).execute().use { it.code })
    }

    @Test
    fun `phone and email are validated by code, a document is sent for KYC, and the account is deleted`() = runBlocking(Dispatchers.IO) {
        assertEquals(ok, repository.registerUser(email, phone, "Jane", "Doe", "pw1"))

        assertEquals(ok, repository.sendValidationCodeToPhone(phone))
        // A wrong code comes back as an error of type INVALID_CODE.
        assertEquals("INVALID_CODE", (repository.confirmValidationCodeForPhone(phone, "x") as Result.Error).type)
        assertEquals(ok, repository.confirmValidationCodeForPhone(phone, code("phone:$phone")))
        assertEquals(ok, repository.sendValidationCodeToEmail(email))
        assertEquals(ok, repository.confirmValidationCodeForMail(email, code("email:$email")))
        // The server records each confirmed target as "phone:…" or "email:…", so a plain substring
        // check on the JSON text is enough.
        val validated = state().getJSONArray("validated").toString()
        assertTrue(validated.contains("phone:$phone") && validated.contains("email:$email"))

        // Before any upload, the KYC status is ANY.
        assertEquals(StatusKyc.ANY, (repository.getUserDocumentStatus() as Result.Success).data.statusKyc)
        // A multipart part named "file" whose body is the three bytes of "PNG".
        val document = MultipartBody.Part.createFormData("file", "id.png", "PNG".toByteArray().toRequestBody())
        assertEquals(ok, repository.upploadUserDocument(document))
        val status = (repository.getUserDocumentStatus() as Result.Success).data
        // Once a document has been uploaded, the status moves to IN_VALIDATION and no further
        // upload is asked for.
        assertEquals(StatusKyc.IN_VALIDATION to false, status.statusKyc to status.needUpload)

        assertEquals(email, (repository.loginWithSocial(email, "secret", "google") as Result.Success).data.email)
        // Deleting the account signs out locally and removes the user from the server.
        assertEquals(ok, repository.deleteAccount())
        assertFalse(tokens.hasConnectedUser())
        assertNull(onServer())
    }
}
