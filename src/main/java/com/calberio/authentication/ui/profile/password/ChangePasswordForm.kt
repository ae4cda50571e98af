/*
 * Holds the three password fields of the change-password screen and checks them together. The new
 * and confirm fields share a pattern built from resources, and validate() also requires those two
 * values to match.
 */
package com.calberio.authentication.ui.profile.password

import android.content.res.Resources
import com.calberio.authentication.R
import com.calberio.authentication.common.AuthenticationRegx
import com.calberio.authentication.ui.common.views.FormItem

class ChangePasswordForm(res: Resources) {
    val oldPassword = FormItem(error = R.string.signup_password_min_char_error, hint = R.string.old_password)
    val newPassword = FormItem(regex = AuthenticationRegx.getPasswordRegex(res).toRegex(), error = R.string.signup_password_min_char_error, hint = R.string.password_data_error)
    val confirmPassword = FormItem(regex = AuthenticationRegx.getPasswordRegex(res).toRegex(), error = R.string.signup_password_min_char_error, hint = R.string.confirm_new_password)

    fun validate(): Boolean {
        // && stops at the first field that fails, so later fields are not validated in that call.
        if (oldPassword.validate() && newPassword.validate() && confirmPassword.validate()) {
            val res = newPassword.data == confirmPassword.data
            // A mismatch is reported on the confirm field only, and only after all three fields
            // passed their own checks.
            if (!res) confirmPassword.hasError.set(R.string.signup_password_confirm_different)
            return res
        }
        return false
    }
}
