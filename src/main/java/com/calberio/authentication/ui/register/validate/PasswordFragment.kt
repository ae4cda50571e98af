/*
 * Screen for the registration password. It supplies only its layout, its step and a toolbar.
 */
package com.calberio.authentication.ui.register.validate

import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationCreatePasswordFragmentBinding
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.RegistrationStep
import com.ncapdevi.fragnav.ToolbarOptions

/** Registration's password; next sends the validation code. */
class PasswordFragment : RegisterBaseFragment<AuthenticationCreatePasswordFragmentBinding>(R.layout.authentication_create_password_fragment) {

    /**
     * In RegisterUserForm, VALIDATE checks the password field alone.
     */
    override val step = RegistrationStep.VALIDATE

    override fun hasToolbar() = ToolbarOptions()
}
