package com.calberio.core.util

import android.content.Context
import android.view.accessibility.AccessibilityManager

/** Whether an accessibility service (a screen reader) is on. */
class AccessibilityHelper(private val context: Context) {
    fun isAccessibilityOn(): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
}
