package com.`is`.android.sharedextensions

/** Null for a null, empty or blank string, the string itself otherwise. */
fun String?.setNullIfBlank(): String? = if (isNullOrBlank()) null else this

/** The string, or null when it is blank or absent from this build. */
fun android.content.res.Resources.getSafeString(@androidx.annotation.StringRes id: Int): String? =
    try { getString(id).takeIf { it.isNotBlank() } } catch (e: android.content.res.Resources.NotFoundException) { null }
