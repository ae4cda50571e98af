/*
 * Backs one bindable form field: content holds the text, and hasError holds a string resource id,
 * with R.string.form_empty_error used as the no-error state. Any change to content resets hasError
 * to that state until validate runs again. The data property reads and writes the same content.
 */
package com.calberio.authentication.ui.common.views

import androidx.annotation.StringRes
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.calberio.authentication.R

open class FormItem(
        private val required: Boolean = true,
        val regex: Regex = ".*\\S.*".toRegex(),
        val content: ObservableField<String> = ObservableField(""),
        @StringRes val error: Int = R.string.error_field_required,
        @StringRes open val hint: Int,
        open val hasError: ObservableInt = ObservableInt(R.string.form_empty_error)
) {
    init {
        content.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                hasError.set(R.string.form_empty_error)
            }
        })
    }

    fun isRequired(): Boolean = required

    open fun validate(): Boolean {
        // An empty optional field passes without touching hasError. Otherwise the regex decides;
        // with the default regex "  " fails and " a" passes.
        val result = if (content.get().isNullOrEmpty() && !required) {
            true
        } else {
            val matches = regex.matches(content.get() ?: "")
            hasError.set(
                    when {
                        content.get().isNullOrEmpty() -> R.string.error_field_required
                        !matches -> error
                        else -> R.string.form_empty_error
                    }
            )
            matches
        }
        return result
    }

    open var data: String
        get() = content.get() ?: ""
        set(value) = content.set(value)
}
