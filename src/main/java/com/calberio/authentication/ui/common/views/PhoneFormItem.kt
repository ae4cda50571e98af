/*
 * Extends FormItem for phone numbers by splitting the value into a country prefix and a local
 * number, both observable for binding. Writing to content or data parses the text into country and
 * number. Reading data rebuilds an international number from them, and validate checks that
 * rebuilt value.
 */
package com.calberio.authentication.ui.common.views

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.calberio.authentication.R
import com.calberio.authentication.common.isValidPhone

/**
 * The validate() override accepts an empty optional field and otherwise checks getData() with
 * isValidPhone only; it ignores regex.
 */
class PhoneFormItem(required: Boolean = false) :
        FormItem(
                required = required,
                regex = "^(\\+[0-9]{2}[0-9]{9,10})|([0-9]{10})\$".toRegex(),
                error = R.string.user_phone_validation_phone_error,
                hint = R.string.prompt_mobile
        ) {
    /**
     * These are declared before init, so both fields exist when init writes data.
     */
    val country = ObservableField<CountryCode>(CountryCode.FRANCE)
    val number = ObservableField<String>("")

    override var data: String
        set(value) {
            // Only three-character prefixes are recognised: "+33612345678" sets FRANCE and
            // "612345678", while an unknown prefix leaves both fields unchanged.
            if (value.startsWith("+") && value.length >= 3) {
                val code = value.substring(0, 3)
                CountryCode.fromCode(code)?.let {
                    country.set(it)
                    val number = value.substring(3)
                    this.number.set(number)
                }
            } else this.number.set(value)
        }
        get() {
            var number = this.number.get()
            number = when {
                number.isNullOrEmpty() -> ""
                number.startsWith("+") -> number
                // A leading 0 is replaced by the prefix, so "0612345678" with FRANCE becomes
                // "+33612345678".
                number.startsWith("0") -> "${country.get()?.code}${number.substring(1)}"
                else -> "${country.get()?.code}$number"
            }
            return number
        }

    init {
        content.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Re-parses whenever content changes, so text written to content reaches country
                // and number.
                data = content.get() ?: ""
            }
        })
        data = ""
    }

    override fun validate(): Boolean {
        val validPhone = (!isRequired() && data.isEmpty()) || isValidPhone(data)
        when (validPhone) {
            false -> hasError.set(error)
            else -> hasError.set(R.string.form_empty_error)
        }
        return validPhone
    }
}
