package com.calberio.core.util

import android.view.View

/** Binding helpers shared by the features' layouts. */
object DataBindingAdapters {
    @JvmStatic
    fun showHide(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
