package com.ncapdevi.fragnav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Opens screens in one container of a fragment manager, each on top of the last. */
class NavController(private val manager: FragmentManager, private val containerId: Int) {

    fun navigate(fragment: Fragment) {
        manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit()
    }

    fun popBack() {
        manager.popBackStack()
    }
}
