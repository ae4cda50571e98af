package com.calberio.sdk.result

import retrofit2.HttpException
import retrofit2.Response

/**
 * Outcome of a call: its data, or the error with the HTTP status, message and error type when known.
 */
sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()

    data class Error(
        val exception: Throwable,
        val code: Int? = null,
        val message: String? = null,
        val type: String? = null
    ) : Result<Nothing>() {
        constructor(response: Response<*>) : this(HttpException(response), response.code(), response.message())

        val localizedMessage: String? get() = message ?: exception.localizedMessage
    }
}
