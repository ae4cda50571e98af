/*
 * Forwards each non-null observed value to onContent and ignores nulls.
 */
package com.calberio.sdk.data.commons

import androidx.lifecycle.Observer

class NonNullObserver<T>(private val onContent: (T) -> Unit) : Observer<T> {

    override fun onChanged(event: T) = event?.let(onContent) ?: Unit

}
