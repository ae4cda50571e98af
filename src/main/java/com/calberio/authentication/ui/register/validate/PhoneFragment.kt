/*
 * Screen for the phone at the start of registration. It supplies only its layout, its step and a
 * toolbar.
 */
package com.calberio.authentication.ui.register.validate

import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationCreatePhoneFragmentBinding
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.RegistrationStep
import com.ncapdevi.fragnav.ToolbarOptions

/** Registration's first step: the phone of the new account. */
class PhoneFragment : RegisterBaseFragment<AuthenticationCreatePhoneFragmentBinding>(R.layout.authentication_create_phone_fragment) {

    /**
     * The same step as EmailFragment; in phone mode the form checks the phone for it.
     */
    override val step = RegistrationStep.CREDENTIALS

    override fun hasToolbar() = ToolbarOptions()
}
