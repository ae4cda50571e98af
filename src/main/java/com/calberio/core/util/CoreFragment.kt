/*
 * Base for screens that hold a binding and a view model. Subclasses create the binding, then
 * onViewCreated hands control to registerUI on the view model. The status bar helpers are meant to
 * be used in pairs: the first switch to a light bar saves the old colour, and the restore puts it
 * back.
 */
package com.calberio.core.util

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import androidx.lifecycle.ViewModel
import com.ncapdevi.fragnav.NavigationFragment

/** A screen with its binding and view model; its observers are registered in [registerUI] once its view exists. */
abstract class CoreFragment<B : ViewBinding, VM : ViewModel>(showBottomNavigation: Boolean = true) :
    NavigationFragment(showBottomNavigation) {

    abstract val viewModel: VM

    /**
     * Set by the subclass in onCreateView; reading it earlier throws.
     */
    lateinit var binding: B

    private var previousStatusBarColor: Int? = null

    abstract fun VM.registerUI()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.registerUI()
    }

    /** A white status bar with dark icons, until [restoreStatusBarColor]. */
    fun setLightStatusBar(activity: Activity) {
        val window = activity.window
        // Saved only when nothing is stored yet, so repeated calls keep the colour from before the
        // first light bar.
        if (previousStatusBarColor == null) previousStatusBarColor = window.statusBarColor
        window.statusBarColor = Color.WHITE
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    fun restoreStatusBarColor(activity: Activity) {
        val window = activity.window
        previousStatusBarColor?.let { window.statusBarColor = it }
        previousStatusBarColor = null
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
    }
}
