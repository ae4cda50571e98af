/*
 * Colour lookups by resource id; the fragment variant throws when the fragment has no context
 * attached.
 */
package com.`is`.android.sharedextensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

fun Context.getCompatColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Fragment.getCompatColor(@ColorRes id: Int): Int = requireContext().getCompatColor(id)
