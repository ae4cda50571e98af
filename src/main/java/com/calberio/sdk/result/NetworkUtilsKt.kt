/*
 * Wraps network calls and Retrofit responses into Result. safeApiCall runs a call and converts any
 * Exception into a Result.Error holding a NetworkCallException. Timeouts, refused connections and
 * unknown hosts get a not-connected string resource, resolved through the Koin context, instead of
 * the given message.
 */
package com.calberio.sdk.result

import android.content.Context
import com.calberio.sdk.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.koin.core.context.KoinContextHandler
import retrofit2.Response

fun <T : Any> safeApiCall(call: () -> Result<T>, errorMessageResource: Int): Result<T> {
    // This is resolved before the call even on success, so Koin must already hold a Context.
    var errorMessage = KoinContextHandler.get().get<Context>().getString(errorMessageResource)
    return try {
        call()
    } catch (e: Exception) {
        if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
            errorMessage = KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)
        }

        Result.Error(NetworkCallException(errorMessage, e))
    }
}


fun <T : Any> safeApiCall(call: () -> Result<T>, errorMessage: String): Result<T> {
    var errorMessage = errorMessage
    return try {
        call()
    } catch (e: Exception) {
        if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
            // Koin is consulted only when a connectivity exception occurs.
            val context = KoinContextHandler.get().get<Context>()
            errorMessage = context.getString(R.string.error_network_not_connected)
        }

        Result.Error(NetworkCallException(errorMessage, e))
    }
}

fun <T> Response<T>.getOrElse(block: (response: Response<T>) -> T): T {
    return if (this.isSuccessful) {
        // A successful response with a null body still goes to block.
        this.body() ?: return block(this)
    } else {
        block(this)
    }
}

fun <T : Any> Response<T>.getAsResult(): Result<T> {
    return if (this.isSuccessful) {
        this.body()?.let { return Result.Success(it) }
        // A successful response with a null body becomes an Error.
        Result.Error(this)
    } else {
        Result.Error(this)
    }
}

fun <T> Response<T>.getOrNull(): T? {
    return if (this.isSuccessful) this.body() else null
}
