/*
 * Defines the start flow steps: each try method returns the screen to show or null to skip it. The
 * defaults skip every screen and allow the device.
 */
package com.`is`.android.views

import com.ncapdevi.fragnav.NavigationFragment

interface StartFlowDelegate {
    fun tryShowingOnBoarding() : NavigationFragment? {
        return null
    }

    fun isDeviceAllowed() : Boolean {
        return true
    }

    fun tryShowingSubNetworkSelection() : NavigationFragment? {
        return null
    }

    suspend fun tryShowingAuthenticationScreen() : NavigationFragment? {
        return null
    }

    fun tryShowingCitySelection() : NavigationFragment? {
        return null
    }

    fun initializeDefaultPreferences()
}
