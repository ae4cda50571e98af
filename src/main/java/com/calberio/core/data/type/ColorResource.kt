package com.calberio.core.data.type

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ColorResource(@ColorRes private val res: Int) {
    fun getColor(context: Context): Int = ContextCompat.getColor(context, res)
}
