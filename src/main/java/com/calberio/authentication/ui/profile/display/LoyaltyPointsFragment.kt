/*
 * Loyalty tab of the profile. It is built in code as one centred TextView showing the
 * user_points_title string, with no layout file or view model.
 */
package com.calberio.authentication.ui.profile.display

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calberio.authentication.R
import com.ncapdevi.fragnav.NavigationFragment

/** The loyalty tab of the profile, where the network offers loyalty points. */
class LoyaltyPointsFragment : NavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            // CENTER puts the text in the middle of the view on both axes.
            gravity = Gravity.CENTER
            setText(R.string.user_points_title)
        }
}
