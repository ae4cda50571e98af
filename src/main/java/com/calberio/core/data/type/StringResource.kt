package com.calberio.core.data.type

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/** A text given as it is, as a string resource, or as a plural resource with its quantity. */
class StringResource private constructor(private val text: String?, private val res: Int, private val quantity: Int?) {
    constructor(text: String) : this(text, 0, null)

    constructor(@StringRes res: Int) : this(null, res, null)

    constructor(@PluralsRes res: Int, quantity: Int) : this(null, res, quantity)

    fun getString(context: Context): String =
        text ?: quantity?.let { context.resources.getQuantityString(res, it, it) } ?: context.getString(res)
}
