package com.calberio.sdk.data.commons

import androidx.lifecycle.MutableLiveData

/** A live value used as a signal: call() sends it again to the observers. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    fun call() {
        value = null
    }
}

