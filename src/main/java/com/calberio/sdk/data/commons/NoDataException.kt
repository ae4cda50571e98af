package com.calberio.sdk.data.commons

/** A call that succeeded without the data asked for. */
class NoDataException(message: String? = null) : Exception(message)
