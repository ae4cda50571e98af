package com.calberio.authentication.ui.common.views

/** A form that gives the body of its request. */
interface FormConverter<T> {
    fun toRequest(): T
}
