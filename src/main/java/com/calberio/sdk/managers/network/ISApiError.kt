package com.calberio.sdk.managers.network

/** An error answered by a server: its HTTP [code], error type and message. */
data class ISApiError(val code: Int, val error: String?, val message: String?)
