package com.calberio.model.core.data.transport

/** An external identifier of a line (key = the coding system). */
data class Code(val key: String, val value: String)
