/*
 * Adds or removes a floating button at the bottom end of a root view, and its tap toggles the hub
 * fragment in the activity's R.id.container. The button is found again by its fixed id, so adding
 * twice is harmless and removing needs no stored reference. The activity is reached by unwrapping
 * the context's ContextWrapper chain, and it is looked up only when the button is tapped.
 */
package com.`is`.android.views.rocket.rockethub

import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.`is`.android.R
import com.`is`.android.views.rocket.ui.RocketHubFragment
import com.ncapdevi.fragnav.NavController

/** The "+" button: the main screen shows it to open the rocket hub, and the hub shows it over itself to close. */
class RocketView {
    fun addPrimaryActionView(context: Context, root: ViewGroup) {
        // A root that already holds the button gets no second one.
        if (root.findViewById<View>(R.id.rocket_primary_action) != null) return
        // The same margin is used on all four sides.
        val margin = context.resources.getDimensionPixelSize(R.dimen.rocket_primary_action_margin)
        // A CoordinatorLayout needs its own LayoutParams, with gravity set as a field; any other
        // root gets FrameLayout params, with the gravity passed to the constructor.
        val params = if (root is CoordinatorLayout) CoordinatorLayout.LayoutParams(WRAP, WRAP).apply { gravity = Gravity.BOTTOM or Gravity.END }
        else FrameLayout.LayoutParams(WRAP, WRAP, Gravity.BOTTOM or Gravity.END)
        params.setMargins(margin, margin, margin, margin)
        root.addView(FloatingActionButton(context).apply {
            id = R.id.rocket_primary_action
            setImageResource(R.drawable.ic_rocket_plus)
            contentDescription = context.getString(R.string.rocket_hub)
            // The activity is resolved at tap time from the context the button was created with.
            setOnClickListener { toggleHub(context.activity) }
        }, params)
    }

    /**
     * Does nothing when the root has no button.
     */
    fun removePrimaryActionView(context: Context, root: ViewGroup) {
        root.findViewById<View>(R.id.rocket_primary_action)?.let(root::removeView)
    }

    /** Opens the hub over the screen, or closes it when it is the screen. */
    private fun toggleHub(activity: FragmentActivity) {
        // The hub counts as open only when it is the fragment currently in R.id.container.
        val hub = activity.supportFragmentManager.findFragmentById(R.id.container) as? RocketHubFragment
        // An open hub is closed through its own back handling; otherwise a new NavController over
        // the container pushes a fresh hub.
        if (hub != null) hub.onBackPressed() else NavController(activity.supportFragmentManager, R.id.container).navigate(RocketHubFragment())
    }

    /**
     * Unwraps baseContext until a FragmentActivity appears; a context that is neither a
     * FragmentActivity nor a ContextWrapper throws ClassCastException.
     */
    private val Context.activity: FragmentActivity get() = this as? FragmentActivity ?: (this as ContextWrapper).baseContext.activity

    private companion object {
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
