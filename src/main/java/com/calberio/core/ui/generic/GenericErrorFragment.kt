/*
 * Shows a message given at creation in a centred plain TextView. The text is kept in the
 * fragment's arguments, so it is still there when the fragment is recreated.
 */
package com.calberio.core.ui.generic

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.ncapdevi.fragnav.NavigationFragment

/** A screen that shows why the screen meant here is missing. */
class GenericErrorFragment : NavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            // Null when the fragment was made without newInstance, which leaves the view empty.
            text = arguments?.getString(MESSAGE)
        }

    companion object {
        private const val MESSAGE = "message"

        fun newInstance(message: String) = GenericErrorFragment().apply { arguments = bundleOf(MESSAGE to message) }
    }
}
