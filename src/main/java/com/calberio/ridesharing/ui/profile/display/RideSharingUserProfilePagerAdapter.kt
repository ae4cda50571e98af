/*
 * Pager adapter that puts the ride-sharing profile page on the USER tab and leaves every other tab
 * to the base adapter.
 */
package com.calberio.ridesharing.ui.profile.display

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calberio.authentication.ui.profile.display.UserProfilePagerAdapter
import com.calberio.authentication.ui.profile.display.UserProfileTabFragment.Tab

open class RideSharingUserProfilePagerAdapter(
    fm: FragmentManager,
    private val tabs: List<Tab> = arrayListOf(),
    context: Context,
) : UserProfilePagerAdapter(fm, tabs, context) {
    override fun getItem(position: Int): Fragment {
        // Positions must be valid indices into tabs; the list defaults to empty, so any lookup
        // fails unless tabs are passed in.
        return when (tabs[position]) {
            Tab.USER -> RideSharingUserProfileFragment()
            else -> super.getItem(position)
        }
    }
}
