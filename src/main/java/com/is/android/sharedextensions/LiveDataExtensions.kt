package com.`is`.android.sharedextensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> =
    MediatorLiveData<Y>().also { out -> out.addSource(this) { out.value = transform(it) } }
