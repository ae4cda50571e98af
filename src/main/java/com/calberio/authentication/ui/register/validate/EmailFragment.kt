/*
 * Screen for the e-mail at the start of registration. It supplies only its layout, its step and a
 * toolbar.
 */
package com.calberio.authentication.ui.register.validate

import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationCreateEmailFragmentBinding
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.RegistrationStep
import com.ncapdevi.fragnav.ToolbarOptions

/** Registration's first step: the e-mail of the new account. */
class EmailFragment : RegisterBaseFragment<AuthenticationCreateEmailFragmentBinding>(R.layout.authentication_create_email_fragment) {

    /**
     * In RegisterUserForm, CREDENTIALS checks the e-mail in e-mail mode and the phone otherwise.
     */
    override val step = RegistrationStep.CREDENTIALS

    override fun hasToolbar() = ToolbarOptions()
}
