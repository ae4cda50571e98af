package com.`is`.android.tools

import android.view.View

/** Shows and hides the sections of a screen. */
object NavigationTools {
    @JvmStatic fun collapse(view: View) { view.visibility = View.GONE }
    @JvmStatic fun expand(view: View) { view.visibility = View.VISIBLE }
}
