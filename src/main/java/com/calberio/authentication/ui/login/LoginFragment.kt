/*
 * Login screen. The base fragment binds its layout to a Koin-provided LoginViewModel, and the
 * screen reacts to the model's results. registerUI, an extension on the view model, observes
 * userIsLogged to leave the authentication flow. It observes finaliseRegistrationEvent to open the
 * registration email step, with the event's user under REGISTER_USER. The forgot-password link
 * opens the reset screen.
 */
package com.calberio.authentication.ui.login

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationLoginFragmentBinding
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.authentication.ui.password.linkreset.ForgetPasswordFragment
import com.calberio.authentication.ui.password.linkreset.ResetPasswordLinkViewModel
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.validate.EmailFragment
import com.calberio.sdk.result.EventObserver
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Log in with user name and password; a user known only to the social provider goes on to registration. */
class LoginFragment : AuthenticationBaseFragment<AuthenticationLoginFragmentBinding, LoginViewModel>(R.layout.authentication_login_fragment) {

    override val viewModel: LoginViewModel by viewModel()

    override fun hasToolbar() = ToolbarOptions()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.forgotPassword.setOnClickListener {
            // The typed user name is passed as EMAIL_ARGS, which ResetPasswordLinkViewModel reads
            // to prefill its email field.
            findNavController().navigate(ForgetPasswordFragment::class.java, bundleOf(ResetPasswordLinkViewModel.EMAIL_ARGS to viewModel.form.username.data))
        }
    }

    override fun LoginViewModel.registerUI() {
        // Any emitted value ends the flow, whatever it holds.
        userIsLogged.observe(viewLifecycleOwner) { exitAuthenticationFlow() }
        finaliseRegistrationEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(EmailFragment::class.java, bundleOf(RegisterBaseFragment.REGISTER_USER to it))
        })
    }
}
