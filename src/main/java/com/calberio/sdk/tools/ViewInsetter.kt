package com.calberio.sdk.tools

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding

/** Keeps the end of a scrolling view above the system bars. */
fun View.setBottomScrollingInsets() {
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(bottom = bottom + insets.systemWindowInsetBottom)
        insets
    }
}
