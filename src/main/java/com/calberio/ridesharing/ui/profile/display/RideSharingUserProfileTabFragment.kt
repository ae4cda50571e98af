/*
 * Profile tab screen that owns the ride-sharing profile view model and shares it with both its
 * header and its pages. It supplies the header binding, the pager layout and the adapter that the
 * base tab fragment calls for.
 */
package com.calberio.ridesharing.ui.profile.display

import android.view.LayoutInflater
import android.view.View
import com.calberio.authentication.ui.profile.display.UserProfileTabFragment
import com.calberio.authentication.ui.profile.display.UserProfileTabFragment.Tab
import com.calberio.ridesharing.R
import com.calberio.ridesharing.databinding.RidesharingUserProfileHeaderViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class RideSharingUserProfileTabFragment : UserProfileTabFragment() {
    private val profileViewModel: RideSharingUserProfileViewModel by viewModel()

    override fun setUserHeaderView(inflater: LayoutInflater): View =
        RidesharingUserProfileHeaderViewBinding.inflate(inflater).apply {
            // Setting the lifecycle owner lets data-bound LiveData in the header refresh while
            // this fragment is active.
            lifecycleOwner = this@RideSharingUserProfileTabFragment
            viewModel = profileViewModel
        }.root

    override fun setPagerView(): Int = R.layout.user_profile_tab_fragment

    /**
     * Using childFragmentManager makes each page a child of this fragment, which lets the pages
     * reach this fragment's view model through requireParentFragment.
     */
    override fun getPagerAdapter(tabs: List<Tab>): RideSharingUserProfilePagerAdapter = RideSharingUserProfilePagerAdapter(childFragmentManager, tabs, requireContext())
}
