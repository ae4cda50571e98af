/*
 * Gives the default registration flow its four steps and the screen for each. Steps are resolved
 * one by one, so the order of the list is the order of the flow.
 */
package com.calberio.authentication.ui.register

import androidx.fragment.app.Fragment
import com.calberio.authentication.ui.register.profile.CreateProfileFragment
import com.calberio.authentication.ui.register.validate.EmailFragment
import com.calberio.authentication.ui.register.validate.PasswordFragment
import com.calberio.authentication.ui.register.validate.ValidationCodeFragment
import kotlin.reflect.KClass

/** Email (or phone), password (the code is sent), code, profile; registering ends the flow (FINISH has no screen). */
class DefaultRegistrationFlowDelegate : RegistrationFlowDelegate {
    /**
     * FINISH is left out, since it has no screen.
     */
    override val steps = listOf(RegistrationStep.CREDENTIALS, RegistrationStep.VALIDATE, RegistrationStep.CODE, RegistrationStep.PROFILE)

    override fun resolveFragmentForStep(step: RegistrationStep): KClass<out Fragment>? = when (step) {
        // In this flow the credentials are asked on the e-mail screen.
        RegistrationStep.CREDENTIALS -> EmailFragment::class
        RegistrationStep.VALIDATE -> PasswordFragment::class
        RegistrationStep.CODE -> ValidationCodeFragment::class
        RegistrationStep.PROFILE -> CreateProfileFragment::class
        RegistrationStep.FINISH -> null
    }
}
