/*
 * Drives the reset-password screen: it reads the email and reset token from the saved state,
 * checks the form, and sends both with the form's request to the set-new-password use case. A
 * success emits a one-shot event, while a failure is mapped by its type to an error string. It
 * also offers the current app network's email contact as a one-shot launch event.
 */
package com.calberio.authentication.ui.password

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calberio.authentication.R
import com.calberio.authentication.domain.password.SetNewPasswordUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.core.util.coroutines.task
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.Event

class ResetPasswordViewModel(
    private val handle: SavedStateHandle,
    private val reset: SetNewPasswordUseCase,
    res: Resources,
    private val appNetworkManager: AppNetworkManager
) : BaseViewModel() {

    companion object {
        const val PASSWORD_INVALID = "PASSWORD_INVALID"
        const val PASSWORD_RESET_TOKEN_INVALID = "PASSWORD_RESET_TOKEN_INVALID"
        const val EMAIL_ARGS = "PASSWORD_REQUEST_EMAIL"
        const val TOKEN_ARGS = "PASSWORD_REQUEST_TOKEN"
    }

    val form = ResetPasswordForm(res)

    private val _resetPasswordEvent = MutableLiveData<Event<Unit>>()
    val resetPasswordEvent: LiveData<Event<Unit>> get() = _resetPasswordEvent

    private val _launchContact = MutableLiveData<Event<String>>()
    val launchContact: LiveData<Event<String>> get() = _launchContact

    /**
     * Both values are read once, on first use in doReset, and fall back to an empty string when
     * the key is absent.
     */
    private val email by lazy { handle.get<String>(EMAIL_ARGS) ?: "" }
    private val token by lazy { handle.get<String>(TOKEN_ARGS) ?: "" }

    fun doReset() {
        // When validation fails, no request is started.
        if (!form.validate()) return

        viewModelScope.task {

            request {
                reset(email, form.toRequest(), token)
            }

            success {
                // Loading is cleared in both the success and error branches before anything else
                // is emitted.
                _loading.value = false

                _resetPasswordEvent.value = Event(Unit)
            }

            error { failure ->
                _loading.value = false
                // Only these two failure types get specific messages, and any other type shows the
                // generic error.
                when (failure.type) {
                    PASSWORD_INVALID -> setError(R.string.password_invalid_error)
                    PASSWORD_RESET_TOKEN_INVALID -> setError(R.string.password_token_expired_error)
                    else -> setError(R.string.error_generic)
                }
            }
        }
    }

    fun contact() {
        // Only the first EMAIL contact is used, and nothing is emitted if there is none or its
        // value is null.
        appNetworkManager.network.contacts.firstOrNull {
            it.type == AppNetwork.ContactType.EMAIL
        }?.let {
            it.value?.let { value ->
                _launchContact.value = Event(value)
            }
        }
    }
}
