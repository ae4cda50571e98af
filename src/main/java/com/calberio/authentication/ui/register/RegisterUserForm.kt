/*
 * Holds every registration field and validates only those of the given step. The validation mode
 * decides whether the e-mail or the phone is required.
 */
package com.calberio.authentication.ui.register

import android.content.res.Resources
import android.util.Patterns
import com.calberio.authentication.R
import com.calberio.authentication.common.AuthenticationRegx
import com.calberio.authentication.ui.common.views.FormItem
import com.calberio.authentication.ui.common.views.PhoneFormItem
import com.calberio.authentication.ui.common.views.ValidationMode

/** The fields of registration; each step checks its own. The e-mail is optional when the code goes by phone. */
class RegisterUserForm(private val mode: ValidationMode, res: Resources) {
    /**
     * Required only in e-mail mode.
     */
    val email = FormItem(
        required = mode == ValidationMode.EMAIL, regex = Patterns.EMAIL_ADDRESS.toRegex(),
        error = R.string.error_invalid_email, hint = R.string.authentication_email
    )
    val phone = PhoneFormItem(required = mode == ValidationMode.PHONE)
    /**
     * The password pattern is read from resources, which is why the form needs Resources.
     */
    val password = FormItem(
        regex = AuthenticationRegx.getPasswordRegex(res).toRegex(),
        error = R.string.signup_password_min_char_error, hint = R.string.prompt_set_password
    )
    val code = FormItem(hint = R.string.authentication_validation_code)
    val firstName = FormItem(hint = R.string.authentication_first_name)
    val lastName = FormItem(hint = R.string.authentication_last_name)

    fun validate(step: RegistrationStep): Boolean = when (step) {
        // In phone mode the e-mail is not checked at this step.
        RegistrationStep.CREDENTIALS -> if (mode == ValidationMode.EMAIL) email.validate() else phone.validate()
        RegistrationStep.VALIDATE -> password.validate()
        RegistrationStep.CODE -> code.validate()
        // The non-short-circuit and runs all three checks even after one fails.
        RegistrationStep.PROFILE -> firstName.validate() and lastName.validate() and email.validate()
        // FINISH has no fields, so it always passes.
        RegistrationStep.FINISH -> true
    }
}
