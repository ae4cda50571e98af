package com.calberio.core.data.type

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A colour resource, or an opaque colour itself (negative as an Int), as the network's operators give theirs. */
class ColorResource(@ColorRes private val res: Int) {
    fun getColor(context: Context): Int = if (res < 0) res else ContextCompat.getColor(context, res)
}
