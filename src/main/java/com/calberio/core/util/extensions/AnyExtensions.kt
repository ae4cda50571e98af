/*
 * Casts the receiver to T, giving null when it isn't one.
 */
package com.calberio.core.util.extensions

inline fun <reified T> Any?.maybeAs(): T? = this as? T
