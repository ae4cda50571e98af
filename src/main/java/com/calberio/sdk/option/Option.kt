/*
 * Optional value: None when absent, Some wrapping non-null data.
 */
package com.calberio.sdk.option

sealed class Option<out T : Any> {
    object None : Option<Nothing>()
    data class Some<out T : Any>(val data: T) : Option<T>()
}
