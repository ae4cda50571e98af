/*
 * Extensions that read, default or transform an Option, plus constructors some, none and toOption
 * that wrap nullable values. Each reader branches on None versus Some, and map keeps None as None,
 * running its block only on present data.
 */
package com.calberio.sdk.option

fun <T : Any> Option<T>.orNull(): T? {
    return when (this) {
        Option.None -> null
        is Option.Some -> data
    }
}

fun <T : Any> Option<T>.requireData(): T {
    return when (this) {
        Option.None -> throw IllegalStateException("no data")
        is Option.Some -> data
    }
}

fun <T : Any> Option<T>.getOrElse(block: () -> T): T {
    return when (this) {
        Option.None -> block()
        is Option.Some -> data
    }
}

fun <T : Any, Y : Any> Option<T>.map(block: (T) -> Y): Option<Y> {
    return when (this) {
        Option.None -> none()
        is Option.Some -> Option.Some(block(data))
    }
}

fun <T : Any> T.some(): Option<T> = Option.Some(this)
fun none(): Option<Nothing> = Option.None

fun <T : Any> T?.toOption(): Option<T> {
    return if (this == null) none() else this.some()
}
