package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Opens screens in one container of a fragment manager, each on top of the last. */
class NavController(private val manager: FragmentManager, private val containerId: Int) {

    fun navigate(fragment: Fragment) {
        val transaction = manager.beginTransaction()
        (fragment as? NavigationFragment)?.transactionOptions()?.run {
            transaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
        }
        transaction.replace(containerId, fragment).addToBackStack(fragment.javaClass.name).commit()
    }

    @JvmOverloads
    fun navigate(fragmentClass: Class<out Fragment>, args: Bundle? = null) {
        navigate(manager.fragmentFactory.instantiate(fragmentClass.classLoader!!, fragmentClass.name).apply { arguments = args })
    }

    /** The current screen gives way to [fragment] instead of staying under it. */
    fun replace(fragment: Fragment) {
        manager.popBackStack()
        navigate(fragment)
    }

    fun popBack() {
        manager.popBackStack()
    }

    fun popFragments(count: Int) {
        repeat(count) { manager.popBackStack() }
    }

    /** How many screens stand above the last one of [fragmentClass]: 0 when it is shown, -1 when it is not on the stack. */
    fun findFragmentDepth(fragmentClass: Class<*>): Int {
        if (manager.findFragmentById(containerId)?.javaClass == fragmentClass) return 0
        val count = manager.backStackEntryCount
        return (1 until count).firstOrNull { manager.getBackStackEntryAt(count - 1 - it).name == fragmentClass.name } ?: -1
    }
}
