/*
 * Holds the phone-change fields and the current step. validate checks only that step's field, and
 * toRequest adds the code only at the CODE step.
 */
package com.calberio.authentication.ui.profile.phone

import com.calberio.authentication.R
import com.calberio.authentication.ui.common.views.FormConverter
import com.calberio.authentication.ui.common.views.FormItem
import com.calberio.authentication.ui.common.views.PhoneFormItem

/** The new phone and, at the second step, the code sent to it. */
class ChangePhoneForm : FormConverter<ChangePhoneForm.Request> {
    class Request(val phone: String, val code: String?)

    val phone = PhoneFormItem(required = true)
    val code = FormItem(hint = R.string.authentication_validation_code)
    /**
     * Starts at PHONE until setStep changes it.
     */
    private var step = ChangePhoneStep.PHONE

    fun setStep(step: ChangePhoneStep) {
        this.step = step
    }

    fun validate(): Boolean = if (step == ChangePhoneStep.PHONE) phone.validate() else code.validate()

    /**
     * At the PHONE step the code is sent as null, even if its field holds text.
     */
    override fun toRequest() = Request(phone.data, if (step == ChangePhoneStep.CODE) code.data else null)
}
