package com.ncapdevi.fragnav

import androidx.fragment.app.Fragment

/** A screen of the app's navigation; without the bottom bar when [showBottomNavigation] is false. */
open class NavigationFragment(val showBottomNavigation: Boolean = true) : Fragment() {

    open fun hasToolbar(): ToolbarOptions? = null

    /** True when the fragment handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    fun findNavController() = NavController(parentFragmentManager, id)
}
