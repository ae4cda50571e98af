/*
 * Helpers over Result that act on Error or Success. Each one casts a non-Error to Result.Success,
 * so they assume those are the only variants. map and flatMap pass an Error through unchanged.
 */
package com.calberio.sdk.result

fun <T : Any> Result<T>.ifError(block: Result.Error.() -> Unit) : Result<T> {
    if (this is Result.Error) block()
    return this
}

fun <T : Any> Result<T>.getOrElse(block: Result.Error.() -> T) : T {
    return if (this is Result.Error) block() else (this as Result.Success<T>).data
}

fun <T : Any> Result<T>.getOrNull() : T? {
    return if (this is Result.Error) null else (this as Result.Success<T>).data
}


@Suppress("UNCHECKED_CAST")
fun <X : Any, Y : Any> Result<X>.map(block: (X) -> Y): Result<Y>{
    return if (this !is Result.Error) {
        Result.Success(block((this as Result.Success<X>).data))
    } else {
        this
    }
}

@Suppress("UNCHECKED_CAST")
suspend fun <X : Any, Y : Any> Result<X>.flatMap(block: suspend (X) -> Result<Y>): Result<Y>{
    return if (this !is Result.Error) {
        // block is a suspend function, so flatMap must run in a suspend context, and its Result is
        // returned as is.
        block((this as Result.Success<X>).data)
    } else {
        this
    }
}
