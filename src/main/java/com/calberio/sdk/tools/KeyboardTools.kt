/*
 * Hides the soft keyboard of the given view's window through the input method manager. When the
 * fragment has no context, nothing happens.
 */
package com.calberio.sdk.tools

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard of a fragment's window. */
class KeyboardTools(private val fragment: Fragment) {
    fun hideKeyboard(view: View) {
        val manager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
