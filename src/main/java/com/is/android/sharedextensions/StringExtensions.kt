package com.`is`.android.sharedextensions

/** Null for a null, empty or blank string, the string itself otherwise. */
fun String?.setNullIfBlank(): String? = if (isNullOrBlank()) null else this

/** The string, or null when it is blank or absent from this build. */
fun android.content.res.Resources.getSafeString(@androidx.annotation.StringRes id: Int): String? =
    try { getString(id).takeIf { it.isNotBlank() } } catch (e: android.content.res.Resources.NotFoundException) { null }

/** This colour (#RRGGBB or #AARRGGBB), [default] when there is none or it can't be read. */
fun String?.parseColor(default: Int): Int = this?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() } ?: default
