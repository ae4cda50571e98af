package com.`is`.android.sharedextensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> =
    MediatorLiveData<Y>().also { out -> out.addSource(this) { out.value = transform(it) } }

/** The live data that [transform] gives for this one's latest value. */
fun <X, Y> LiveData<X>.switchMap(transform: (X) -> LiveData<Y>): LiveData<Y> = MediatorLiveData<Y>().also { out ->
    var source: LiveData<Y>? = null
    out.addSource(this) { value ->
        source?.let { out.removeSource(it) }
        source = transform(value).also { next -> out.addSource(next) { out.value = it } }
    }
}

/** Waits, on the main thread, for the first value of this live data that [accept] takes, and gives it. */
suspend fun <T> LiveData<T>.getNextValue(accept: (T?) -> Boolean): T? = withContext(Dispatchers.Main) {
    suspendCancellableCoroutine { continuation ->
        val observer = object : Observer<T> {
            override fun onChanged(value: T) {
                if (accept(value)) {
                    removeObserver(this)
                    if (continuation.isActive) continuation.resume(value)
                }
            }
        }
        observeForever(observer)
        continuation.invokeOnCancellation { Dispatchers.Main.dispatch(EmptyCoroutineContext) { removeObserver(observer) } }
    }
}
