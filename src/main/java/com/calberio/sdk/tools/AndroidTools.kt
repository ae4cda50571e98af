package com.calberio.sdk.tools

import android.content.res.Resources

/** Facts of the device's screen. */
object AndroidTools {
    /** The height of the system's status bar, in pixels (0 when the system has none). */
    val statusBarHeight: Int
        get() = Resources.getSystem().run {
            getIdentifier("status_bar_height", "dimen", "android").takeIf { it != 0 }?.let(::getDimensionPixelSize) ?: 0
        }
}
