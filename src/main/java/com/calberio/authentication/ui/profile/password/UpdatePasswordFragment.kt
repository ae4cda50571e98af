/*
 * Shows the change-password screen and resolves its view model through Koin's viewModel delegate.
 * The handler is bound into the layout, and the screen pops back either on cancel or when the view
 * model's passwordChangedEvent fires.
 */
package com.calberio.authentication.ui.profile.password

import android.os.Bundle
import android.view.View
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationChangePasswordFragmentBinding
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.sdk.result.EventObserver
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdatePasswordFragment : AuthenticationBaseFragment<AuthenticationChangePasswordFragmentBinding, UpdatePasswordViewModel>(R.layout.authentication_change_password_fragment) {

    override val viewModel: UpdatePasswordViewModel by viewModel()

    override fun hasToolbar() = ToolbarOptions()

    /**
     * Cancel pops the navigation back stack without validating or sending anything.
     */
    val handler = ChangePasswordHandler(cancel = View.OnClickListener {
        findNavController().popBack()
    })

    override fun UpdatePasswordViewModel.registerUI() {
        // Observed with viewLifecycleOwner, so the observation ends when the fragment's view is
        // destroyed.
        passwordChangedEvent.observe(viewLifecycleOwner, EventObserver { findNavController().popBack() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigns the handler to the layout binding so its cancel listener is reachable from the
        // layout.
        binding.handler = handler
    }
}
