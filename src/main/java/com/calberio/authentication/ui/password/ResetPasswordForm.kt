/*
 * Reset-password form holding one password field whose regex comes from AuthenticationRegx for the
 * given resources. validate checks that field against the regex, and toRequest returns its raw
 * data as the request.
 */
package com.calberio.authentication.ui.password

import android.content.res.Resources
import com.calberio.authentication.R
import com.calberio.authentication.common.AuthenticationRegx
import com.calberio.authentication.ui.common.views.FormConverter
import com.calberio.authentication.ui.common.views.FormItem

class ResetPasswordForm(
    res: Resources
) : FormConverter<String> {

    val password = FormItem(
        regex = AuthenticationRegx.getPasswordRegex(res).toRegex(),
        error = R.string.signup_password_min_char_error,
        hint = R.string.prompt_set_password
    )

    override fun toRequest(): String {
        return password.data
    }

    fun validate() = password.validate()
}
