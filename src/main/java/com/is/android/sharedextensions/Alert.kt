package com.`is`.android.sharedextensions

import android.content.Context

/** A dialog with [message] (when given), set up by [init]; shown by the caller. */
fun Context.alert(message: CharSequence? = null, init: AlertBuilder.() -> Unit): AlertBuilder =
    AlertBuilder(this).apply {
        message?.let { setMessage(it) }
        init()
    }
