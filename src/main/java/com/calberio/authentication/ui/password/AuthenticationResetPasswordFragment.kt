/*
 * Screen for resetting a password: it shows the form together with a help line whose trailing
 * "contact us" text is coloured. Tapping the help line asks the view model for contact details,
 * which come back as a launchContact event and open an email composer. A reset event from the view
 * model moves on to the password-changed confirmation screen.
 */
package com.calberio.authentication.ui.password

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationResetPasswordFragmentBinding
import com.calberio.authentication.ui.common.AuthenticationBaseFragment
import com.calberio.core.util.contact.startCreateEmail
import com.calberio.sdk.result.EventObserver
import com.calberio.sdk.tools.setBottomScrollingInsets
import com.`is`.android.sharedextensions.getCompatColor
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.getStateViewModel

class AuthenticationResetPasswordFragment :
    AuthenticationBaseFragment<AuthenticationResetPasswordFragmentBinding, ResetPasswordViewModel>(layoutResourceId = R.layout.authentication_reset_password_fragment) {

    /**
     * The view model is built lazily with the fragment arguments as its initial saved state, so it
     * must not be read before the arguments are set.
     */
    override val viewModel: ResetPasswordViewModel by lazy {
        getStateViewModel<ResetPasswordViewModel>(bundle = arguments)
    }

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.rootScrollView as ViewGroup).setBottomScrollingInsets()

        with(binding.resetHelp) {
            // The help text is the issue description followed by a space and the contact label,
            // frozen into an immutable SpannedString.
            text = SpannableStringBuilder().apply {
                append(getString(R.string.password_issue_desc))
                val color =
                    this@AuthenticationResetPasswordFragment.getCompatColor(R.color.networkPrimaryColor)
                val clickableSpan = ForegroundColorSpan(color)
                val text = " ${getString(R.string.password_contact_us)}"
                // start is the length before appending, so the colour covers only the appended
                // part; a 20-character description and an 11-character " Contact us" give the
                // range 20 to 31.
                val start = length
                append(text)
                setSpan(clickableSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }
        }
        // The span only colours the text; the click listener on the whole TextView is what starts
        // the contact request.
        binding.resetHelp.setOnClickListener {
            viewModel.contact()
        }
    }

    /**
     * A reset event opens PasswordChangedFragment, and a contact event passes the contact to
     * startCreateEmail with -1 and no further data.
     */
    override fun ResetPasswordViewModel.registerUI() {
        resetPasswordEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(PasswordChangedFragment::class.java)
        })

        launchContact.observe(viewLifecycleOwner, EventObserver { contact ->
            startCreateEmail(this@AuthenticationResetPasswordFragment, -1, contact, null)
        })

    }
}
