package com.calberio.authentication.common

import android.content.res.Resources
import com.calberio.authentication.R

/** The patterns that the account forms check, from this build's resources. */
object AuthenticationRegx {
    fun getPasswordRegex(res: Resources): String = res.getString(R.string.authentication_password_regex)
}
