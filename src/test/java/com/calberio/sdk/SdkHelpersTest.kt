/*
 * Checks the SDK's small helpers under Robolectric. It covers the Option and Result wrappers and
 * their extension functions, and the parsing of an error response into a status, message and type.
 * It also covers safeApiCall's turning of thrown exceptions into an error message, the date
 * reading of a Retrofit service built by createWebService against a local JsonServer, and
 * NonNullObserver's filtering. Each test stands alone, and tearDown stops Koin after each one so
 * that no Koin context carries over to the next test.
 */
package com.calberio.sdk

import androidx.test.core.app.ApplicationProvider
import com.calberio.sdk.data.commons.NonNullObserver
import com.calberio.sdk.data.commons.createWebService
import com.calberio.sdk.option.Option
import com.calberio.sdk.option.getOrElse
import com.calberio.sdk.option.map
import com.calberio.sdk.option.none
import com.calberio.sdk.option.orNull
import com.calberio.sdk.option.requireData
import com.calberio.sdk.option.some
import com.calberio.sdk.option.toOption
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.flatMap
import com.calberio.sdk.result.getOrElse
import com.calberio.sdk.result.ifError
import com.calberio.sdk.result.map
import com.calberio.sdk.result.parseError
import com.calberio.sdk.result.safeApiCall
import com.calberio.testing.JsonServer
import java.io.IOException
import java.net.ConnectException
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class SdkHelpersTest {
    /**
     * Retrofit interface that createWebService turns into a client; the suspend stamp() call does
     * a GET on stamp, relative to the server's base URL.
     */
    interface StampService {
        @GET("stamp")
        suspend fun stamp(): Stamp
    }

    /**
     * Both fields are nullable so that a JSON null date can be checked to read back as null rather
     * than fail.
     */
    data class Stamp(val at: Date?, val never: Date?)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `an option gives its data, the fallback only when empty`() {
        val empty: Option<String> = none()
        assertEquals("a", "a".toOption().orNull())
        /**
         * A null receiver gives an option equal to none(), so toOption maps null to the empty
         * case.
         */
        assertEquals(empty, (null as String?).toOption())
        assertEquals("b", empty.getOrElse { "b" })
        /**
         * The fallback would throw if it ran, so this proves getOrElse calls it only when the
         * option is empty.
         */
        assertEquals("a", "a".some().getOrElse { error("not called") })
        assertEquals(2.some(), "ab".some().map { it.length })
        /**
         * An empty option has no data to require, so requireData throws IllegalStateException.
         */
        assertThrows(IllegalStateException::class.java) { empty.requireData() }
    }

    @Test
    fun `a result maps its data and passes an error on unchanged`() = runBlocking {
        // The assertions below compare this exact instance with assertSame, so map and flatMap
        // must hand an error back as it is, not a new one.
        val error: Result<String> = Result.Error(IOException())
        assertEquals(Result.Success(2), Result.Success("ab").map { it.length })
        assertSame(error, error.map { it.length })
        // A Success whose flatMap block returns an error gives that very error.
        assertSame(error, Result.Success("a").flatMap { error })
        assertSame(error, error.flatMap { Result.Success(it.length) })
        assertEquals("b", error.getOrElse { "b" })
        var seen: Result.Error? = null
        // ifError returns a Result, so calls chain; on a Success neither block runs, and the
        // second would throw if it did.
        Result.Success("a").ifError { seen = this }.ifError { error("not called") }
        error.ifError { seen = this }
        // Only the error's block set seen, with the Error itself as the block's receiver.
        assertSame(error, seen)
    }

    @Test
    fun `an error response gives its body's status, message and error, else the HTTP ones`() {
        // Builds a 400 response with the given JSON body and parses it, so each case below fits on
        // one line.
        fun error(body: String) = Response.error<Unit>(400, body.toResponseBody("application/json".toMediaType())).parseError()
        // The body's status 409 replaces the HTTP 400, its message is kept, and its code becomes
        // the type.
        assertEquals(listOf(409, "Taken", "TAKEN"), error("""{"status":409,"code":"TAKEN","message":"Taken"}""").run { listOf(code, message, type) })
        // With no status in the body, the HTTP 400 is kept, and the body's error field, not its
        // code "C", gives the type.
        assertEquals(400 to "invalid_grant", error("""{"code":"C","error":"invalid_grant"}""").run { code to type })
        // An empty body, a body that is not JSON and a success response each give their own fixed
        // type.
        assertEquals("NO_CONTENT", error("").type)
        assertEquals("EXCEPTION_CATCH", error("{not json").type)
        assertEquals("EMPTY_BODY", Response.success(Unit).parseError().type)
    }

    @Test
    fun `a failed call gives the not-connected message when the network is down, else the given one`() {
        // The text of the app_name resource, to check that a resource id is resolved to its
        // string.
        val given = ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.app_name)
        // A ConnectException gives the not-connected message whatever message is passed.
        assertEquals("No network connection", (safeApiCall<Unit>({ throw ConnectException() }, "Failed") as Result.Error).exception.message)
        assertEquals("Failed", (safeApiCall<Unit>({ throw IOException() }, "Failed") as Result.Error).exception.message)
        assertEquals(given, (safeApiCall<Unit>({ throw IOException() }, R.string.app_name) as Result.Error).exception.message)
        // A block that succeeds has its Result passed through unchanged.
        assertEquals(Result.Success(1), safeApiCall({ Result.Success(1) }, R.string.app_name))
    }

    @Test
    fun `a web service reads the servers' dates`() = JsonServer { 200 to """{"at":"2024-01-05T10:00:00.0+0100","never":null}""" }.use { server ->
        val stamp = runBlocking { createWebService<StampService>(OkHttpClient(), server.url).stamp() }
        // The +0100 offset is applied: the expected millis are the instant one hour before 10:00
        // UTC on the string's day.
        assertEquals(Date(1704445200000), stamp.at)
        assertNull(stamp.never)
    }

    @Test
    fun `the non-null observer skips nulls`() {
        val seen = mutableListOf<String?>()
        // The null never reaches the lambda; only "a" is recorded.
        NonNullObserver<String?> { seen += it }.run { onChanged(null); onChanged("a") }
        assertEquals(listOf("a"), seen)
    }
}
