package com.calberio.core.util.imagepicker

/** The result of reading a picked image. */
interface ImageOperationCallback<T> {
    fun onSuccess(bitmap: T)

    fun onFailure(error: Throwable?)
}
