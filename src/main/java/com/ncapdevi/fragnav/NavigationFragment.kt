package com.ncapdevi.fragnav

import androidx.fragment.app.Fragment
import com.ncapdevi.fragnav.fragnavcontroller.FragNavTransactionOptions

/** A screen of the app's navigation; without the bottom bar when [showBottomNavigation] is false. */
open class NavigationFragment(val showBottomNavigation: Boolean = true) : Fragment() {

    /** False for a screen that leaves its navigation to the one that hosts it. */
    var navigationEventsEnabled = true

    open fun hasToolbar(): ToolbarOptions? = null

    /** The animations of the transactions that show and leave this screen. */
    open fun transactionOptions(): FragNavTransactionOptions? = null

    /** True when the fragment handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    open fun findNavController() = NavController(parentFragmentManager, id)
}
