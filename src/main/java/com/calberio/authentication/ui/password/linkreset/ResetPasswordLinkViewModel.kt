/*
 * Holds the email field of the forgot-password form and sends the reset request. send validates
 * the field first, then runs the use case as a task in the view model's scope. On success it
 * raises the link-sent event; on failure it sets a generic error message.
 */
package com.calberio.authentication.ui.password.linkreset

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calberio.authentication.R
import com.calberio.authentication.domain.password.ResetPasswordUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.authentication.ui.common.views.FormItem
import com.calberio.core.util.coroutines.task
import com.calberio.sdk.result.Event

/** Forgot password: asks the server to send a reset link to the e-mail given (or handed in as EMAIL_ARGS). */
class ResetPasswordLinkViewModel(handle: SavedStateHandle, private val reset: ResetPasswordUseCase) : BaseViewModel() {
    companion object {
        const val EMAIL_ARGS = "PASSWORD_REQUEST_EMAIL"
    }

    /**
     * Uses Android's email address pattern as its regex. The field is prefilled from EMAIL_ARGS in
     * the saved state, or left empty when that key is absent.
     */
    val email = FormItem(regex = Patterns.EMAIL_ADDRESS.toRegex(), error = R.string.error_invalid_email, hint = R.string.authentication_email)
        .apply { data = handle.get<String>(EMAIL_ARGS) ?: "" }

    private val _linkSentEvent = MutableLiveData<Event<Unit>>()
    val linkSentEvent: LiveData<Event<Unit>> get() = _linkSentEvent

    fun send() {
        // An invalid address stops here, before any request is made.
        if (!email.validate()) return
        viewModelScope.task<Unit>(loading = _loading) {
            request { reset(email.data) }
            success { _linkSentEvent.value = Event(Unit) }
            error { setError(R.string.authentication_generic_error) }
        }
    }
}
