/*
 * Welcome screen of the authentication flow that lets the user register, log in or skip. Its
 * buttons navigate to the registration form chosen by the registration_mode string, to the login
 * form, or back out of the flow. A LoginViewModel is observed so that a successful login also
 * closes this screen. While the screen is resumed the status bar is switched to its light style,
 * and it is restored on pause.
 */
package com.calberio.authentication.ui.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationMainBinding
import com.calberio.authentication.ui.common.views.RegistrationMode
import com.calberio.authentication.ui.login.LoginFragment
import com.calberio.authentication.ui.login.LoginViewModel
import com.calberio.authentication.ui.register.validate.EmailFragment
import com.calberio.authentication.ui.register.validate.PhoneFragment
import com.calberio.authentication.ui.register.validate.WebFragment
import com.calberio.core.util.CoreDataFragment
import com.calberio.log.Timber
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthenticationMainFragment : CoreDataFragment<AuthenticationMainBinding, LoginViewModel>(layout = R.layout.authentication_main) {

    override val viewModel: LoginViewModel by viewModel()

    /**
     * When the has_login_mandatory flag is true, back finishes the whole activity and returns
     * false; otherwise it returns true and the activity stays.
     */
    override fun onBackPressed(): Boolean {
        return if (context?.resources?.getBoolean(R.bool.has_login_mandatory) == true) {
            activity?.finish()
            false
        } else {
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setAppNameText(labelAppName)
            // Any exception while setting the logo is logged at debug level and ignored, so the
            // screen still opens with whatever the layout shows.
            try {
                appLogo.setImageResource(R.drawable.welcome_app_icon)
            } catch (e: java.lang.Exception) {
                Timber.d(e)
            }

            btnRegister.setOnClickListener {
                findNavController().navigate(
                    when (RegistrationMode.valueOf(getString(R.string.registration_mode))) {
                        RegistrationMode.EMAIL -> EmailFragment::class.java
                        RegistrationMode.PHONE -> PhoneFragment::class.java
                        RegistrationMode.WEB -> WebFragment::class.java
                    }
                )
            }

            btnLogin.setOnClickListener {
                findNavController().navigate(LoginFragment::class.java)
            }

            btnSkip.setOnClickListener {
                findNavController().popBack()
            }
        }
    }

    /**
     * Every emission of userIsLogged pops this screen, whatever value it carries.
     */
    override fun LoginViewModel.registerUI() {
        userIsLogged.observe(viewLifecycleOwner) {
            findNavController().popBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with restoreStatusBarColor in onPause, so the light status bar applies only while
        // this screen is in front.
        setLightStatusBar(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        restoreStatusBarColor(requireActivity())
    }

    private fun setAppNameText(textView: TextView) {
        var text = getString(R.string.splash_login_app_name)
        // A splash_login_app_name of exactly "%s" falls back to app_name.
        if (text == "%s") text = getString(R.string.app_name)
        textView.text = text
    }
}
