package com.calberio.authentication.ui.login

import com.calberio.authentication.R
import com.calberio.authentication.ui.common.views.FormItem

class LoginUserForm {
    val username = FormItem(hint = R.string.authentication_email)
    val password = FormItem(hint = R.string.authentication_password)

    /** Validates both fields, so each shows its own error. */
    fun validate(): Boolean = username.validate() and password.validate()
}
