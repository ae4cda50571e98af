/*
 * Runs the password change. change() validates the form first, then calls the use case with the
 * old and new passwords inside a task on viewModelScope that drives _loading. Success emits an
 * Event that the fragment uses to navigate back, and failures set an error message picked by
 * response code.
 */
package com.calberio.authentication.ui.profile.password

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.authentication.R
import com.calberio.authentication.domain.profile.ChangePasswordUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.core.util.coroutines.task
import com.calberio.sdk.result.Event

class UpdatePasswordViewModel(private val changePassword: ChangePasswordUseCase, res: Resources) : BaseViewModel() {
    val form = ChangePasswordForm(res)

    /**
     * Exposed read-only through passwordChangedEvent, so only this class can post to it.
     */
    private val _passwordChangedEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val passwordChangedEvent: LiveData<Event<Unit>>
        get() = _passwordChangedEvent

    fun change() {
        // An invalid form returns here, leaving errors on the form items and making no request.
        if (!form.validate()) return

        viewModelScope.task(loading = _loading) {
            request {
                changePassword(form.oldPassword.data, form.newPassword.data)
            }
            success {
                _passwordChangedEvent.value = Event(Unit)
            }
            error {
                when (code) {
                    // A 400 code maps to the current-password message, and any other code gets the
                    // generic message.
                    400 -> setError(R.string.user_profile_password_current_error)
                    else -> setError(R.string.user_profile_update_generic_error)
                }
            }
        }
    }
}
