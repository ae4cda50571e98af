package com.`is`.android.sharedextensions

import android.graphics.Color

/** The colour this string names (#RRGGBB, #AARRGGBB or a colour name), [default] when it names none. */
fun String?.parseColor(default: Int): Int = this?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: default
