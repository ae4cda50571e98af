/*
 * Turns a Retrofit Response into a Result. A successful response with no body becomes Unit. A
 * failed one parses the error body as ErrorBody and falls back to the HTTP code and message,
 * tagged with a fixed code string.
 */
package com.calberio.sdk.result

import com.google.gson.Gson
import java.io.IOException
import retrofit2.Response

fun <T : Any> Response<T>.parse(): Result<T> {
    // The cast is unchecked, so a wrong T surfaces only where the caller uses the data.
    return if (this.isSuccessful) Result.Success(this.body() ?: @Suppress("UNCHECKED_CAST") (Unit as T)) else this.parseError()
}

fun <T> Response<T>.parseError(exception: Exception = IOException()): Result.Error {
    try {
        this.errorBody()?.let {
            val errorBody = Gson().fromJson(it.string(), ErrorBody::class.java)
            return errorBody?.let { body ->
                val status = body.status ?: this.code()
                // Body status beats the HTTP code, and body.error beats body.code.
                Result.Error(
                    exception, status, body.message,
                    body.error ?: body.code
                )
            } ?: Result.Error(
                IOException(this.message()), this.code(), this.message(),
                "NO_CONTENT"
            )
        } ?: return Result.Error(
            IOException(this.message()), this.code(),
            this.message(), "EMPTY_BODY"
        )
    } catch (e: Throwable) {
        return Result.Error(
            IOException(this.message()), this.code(),
            this.message(), "EXCEPTION_CATCH"
        )
    }
}
