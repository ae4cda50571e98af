/*
 * Shows the user profile and opens the edit screen when the edit icon is tapped. It takes its
 * UserProfileViewModel from the parent fragment so both see the same state, and registerUI binds
 * nothing because this screen observes no view model data.
 */
package com.calberio.authentication.ui.profile.display

import android.os.Bundle
import android.view.View

import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationProfileFragmentBinding
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.authentication.ui.profile.edit.EditUserProfileFragment
import com.calberio.sdk.tools.setBottomScrollingInsets

import org.koin.androidx.viewmodel.ext.android.getViewModel

class UserProfileFragment :
    AuthenticationBaseFragment<AuthenticationProfileFragmentBinding, UserProfileViewModel>(
        R.layout.authentication_profile_fragment,
        true
    ) {
    // Shared with the parent fragment
    override val viewModel: UserProfileViewModel by lazy {
        // Lazy, so requireParentFragment runs only on first access rather than at construction,
        // when no parent fragment is attached yet.
        requireParentFragment().getViewModel<UserProfileViewModel>()
    }

    override fun UserProfileViewModel.registerUI() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootScrollView.setBottomScrollingInsets()

        binding.ivProfileEdit.setOnClickListener {
            findNavController().navigate(
                EditUserProfileFragment::class.java
            )
        }
    }
}
