package com.calberio.authentication.ui.login

import com.calberio.authentication.R
import com.calberio.authentication.ui.common.views.FormItem

class LoginUserForm {
    val username = FormItem(hint = R.string.contact_email_is)
    val password = FormItem(hint = R.string.old_password)

    /** Validates both fields, so each shows its own error. */
    fun validate(): Boolean = username.validate() and password.validate()
}
