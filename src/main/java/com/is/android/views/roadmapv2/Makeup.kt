package com.`is`.android.views.roadmapv2

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Builds a styled text: pieces appended, then a colour over all of it. */
class Makeup private constructor() {
    /** A text being built. */
    class PartialMakeup internal constructor() {
        private val text = SpannableStringBuilder()

        fun append(piece: CharSequence?): PartialMakeup {
            piece?.let { text.append(it) }
            return this
        }

        fun color(color: Int): PartialMakeup {
            text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            return this
        }

        fun apply(): CharSequence = text
    }

    companion object {
        @JvmStatic fun create() = PartialMakeup()
    }
}
