package com.calberio.authentication.ui.profile.edit

import android.util.Patterns
import androidx.databinding.ObservableField
import com.calberio.authentication.R
import com.calberio.authentication.ui.common.views.FormItem
import com.calberio.authentication.ui.common.views.PhoneFormItem
import com.calberio.model.authentication.data.user.UserInfo

/** The profile's editable fields, filled from the [profile] when it is set. */
class EditProfileForm {
    val email = FormItem(regex = Patterns.EMAIL_ADDRESS.toRegex(), error = R.string.error_invalid_email, hint = R.string.authentication_email)
    val firstName = FormItem(hint = R.string.authentication_first_name)
    val lastName = FormItem(hint = R.string.authentication_last_name)
    val phone = PhoneFormItem()
    val imageUrl = ObservableField<String>()

    var profile: UserInfo.Default? = null
        set(value) {
            field = value
            value?.let {
                email.data = it.email
                firstName.data = it.firstName
                lastName.data = it.lastName
                phone.content.set(it.phone ?: "")
                imageUrl.set(it.imageUrl)
            }
        }

    /** The phone is changed on its own screen, so only the other fields are checked. */
    fun validate(): Boolean = email.validate() and firstName.validate() and lastName.validate()
}
