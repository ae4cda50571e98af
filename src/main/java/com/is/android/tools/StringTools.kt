/*
 * Null-tolerant emptiness checks for Java callers; a null text counts as empty.
 */
package com.`is`.android.tools

object StringTools {
    @JvmStatic fun isEmpty(text: String?) = text.isNullOrEmpty()

    @JvmStatic fun isNotEmpty(text: String?) = !text.isNullOrEmpty()
}
