/*
 * Shows the view, or hides it without keeping its layout space.
 */
package com.`is`.android.sharedextensions

import android.view.View

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
