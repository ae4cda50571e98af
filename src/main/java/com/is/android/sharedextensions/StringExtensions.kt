package com.`is`.android.sharedextensions

/** Null for a null, empty or blank string, the string itself otherwise. */
fun String?.setNullIfBlank(): String? = if (isNullOrBlank()) null else this
