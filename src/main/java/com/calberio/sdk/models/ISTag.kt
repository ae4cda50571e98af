package com.calberio.sdk.models

/** One property of a tracked event. */
open class ISTag<T>(val key: String?, val value: T?)
