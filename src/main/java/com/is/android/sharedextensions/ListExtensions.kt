package com.`is`.android.sharedextensions

/** A copy of the list in which every item matching [predicate] is [newValue]. */
fun <T> List<T>.replace(newValue: T, predicate: (T) -> Boolean): List<T> = map { if (predicate(it)) newValue else it }
