/*
 * Screen for the registration code. It supplies only its layout, its step and a toolbar.
 */
package com.calberio.authentication.ui.register.validate

import com.calberio.authentication.R
import com.calberio.authentication.databinding.AuthenticationValidationCodeFragmentBinding
import com.calberio.authentication.ui.register.RegisterBaseFragment
import com.calberio.authentication.ui.register.RegistrationStep
import com.ncapdevi.fragnav.ToolbarOptions

/** Registration's validation code, which can be sent again. */
class ValidationCodeFragment : RegisterBaseFragment<AuthenticationValidationCodeFragmentBinding>(R.layout.authentication_validation_code_fragment) {

    /**
     * In RegisterUserForm, CODE checks the code field alone.
     */
    override val step = RegistrationStep.CODE

    override fun hasToolbar() = ToolbarOptions()
}
