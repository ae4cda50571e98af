package com.`is`.android.data.remote

/** What the server answered for one item: a usable value, or none. */
sealed class InstantCoreEntity<out T> {
    data class Valid<T>(val value: T) : InstantCoreEntity<T>()

    object Invalid : InstantCoreEntity<Nothing>()
}
