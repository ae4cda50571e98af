/*
 * Forgot-password screen bound to a ResetPasswordLinkViewModel. When the model reports the link as
 * sent, it shows a long toast and pops back to the previous screen.
 */
package com.calberio.authentication.ui.password.linkreset

import android.widget.Toast
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationForgetPasswordFragmentBinding
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.sdk.result.EventObserver
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.getStateViewModel

/** Forgot password: the e-mail to send a reset link to; back to the login once it is sent. */
class ForgetPasswordFragment :
    AuthenticationBaseFragment<AuthenticationForgetPasswordFragmentBinding, ResetPasswordLinkViewModel>(R.layout.authentication_forget_password_fragment) {

    /**
     * Created lazily, with the fragment's arguments as saved state, so an EMAIL_ARGS from the
     * caller reaches the view model's SavedStateHandle.
     */
    override val viewModel: ResetPasswordLinkViewModel by lazy { getStateViewModel<ResetPasswordLinkViewModel>(bundle = arguments) }

    override fun hasToolbar() = ToolbarOptions()

    override fun ResetPasswordLinkViewModel.registerUI() {
        linkSentEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), R.string.authentication_reset_link_sent, Toast.LENGTH_LONG).show()
            findNavController().popBack()
        })
    }
}
