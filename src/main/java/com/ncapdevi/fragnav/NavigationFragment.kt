package com.ncapdevi.fragnav

import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.fragnavcontroller.FragNavTransactionOptions

/** A screen of the app's navigation; without the bottom bar when [showBottomNavigation] is false. */
open class NavigationFragment(val showBottomNavigation: Boolean = true) : Fragment() {

    open fun hasToolbar(): ToolbarOptions? = null

    /** Whether this screen drives the navigation itself; a page inside another screen turns it off. */
    var navigationEventsEnabled = true

    /** The animations of the transactions that show and leave this screen. */
    open fun transactionOptions(): FragNavTransactionOptions? = null

    /** True lets the normal back go on; false when the fragment took the back press itself. */
    open fun onBackPressed(): Boolean = true

    /** A page (navigation events off) opens its screens with the controller of the screen that holds it. */
    open fun findNavController(): NavController =
        if (navigationEventsEnabled) NavController(parentFragmentManager, id) else (requireParentFragment() as NavigationFragment).findNavController()
}
