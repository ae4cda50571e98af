package com.calberio.sdk.data.commons

import com.calberio.sdk.managers.network.ISApiError

/** A value on its way: loading, its data, or the error with the data known so far. */
data class Resource<out T>(@JvmField val status: Status, @JvmField val data: T?, @JvmField val error: ISApiError?) {
    /** Runs [block] when this is an error; gives this resource back to chain. */
    fun ifError(block: (Resource<T>) -> Unit) = also { if (status == Status.ERROR) block(it) }

    /** Runs [block] when this is a success; gives this resource back to chain. */
    fun ifSuccess(block: (Resource<T>) -> Unit) = also { if (status == Status.SUCCESS) block(it) }

    companion object {
        fun <T> success(data: T?) = Resource(Status.SUCCESS, data, null)
        fun <T> error(error: ISApiError, data: T?) = Resource(Status.ERROR, data, error)
        fun <T> loading(data: T?) = Resource(Status.LOADING, data, null)
    }
}

enum class Status { SUCCESS, ERROR, LOADING }
