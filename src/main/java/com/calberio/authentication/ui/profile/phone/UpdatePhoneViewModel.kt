/*
 * Runs a two-step phone change over a shared form. requestCode checks the form and sends a
 * validation code to its phone. validate then confirms the entered code, and only on success does
 * it call the phone-change use case. Each outcome reaches the UI as an Event posted on a LiveData.
 * Server error type strings are mapped to string resources through setError.
 */
package com.calberio.authentication.ui.profile.phone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.authentication.R
import com.calberio.authentication.domain.profile.ChangePhoneUseCase
import com.calberio.authentication.domain.register.ConfirmValidationCodeUseCase
import com.calberio.authentication.domain.register.SendValidationCodeUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.core.util.coroutines.task
import com.calberio.sdk.result.Event

class UpdatePhoneViewModel(
    private val sendValidation: SendValidationCodeUseCase,
    private val validateCode: ConfirmValidationCodeUseCase,
    private val updateProfile: ChangePhoneUseCase
) : BaseViewModel() {

    val form = ChangePhoneForm()

    private val _codeSentEvent = MutableLiveData<Event<Unit>>()
    val codeSentEvent: LiveData<Event<Unit>> = _codeSentEvent

    private val _phoneValidatedEvent = MutableLiveData<Event<Unit>>()
    val phoneValidatedEvent: LiveData<Event<Unit>> = _phoneValidatedEvent

    fun requestCode() {
        // Form validation runs first, so no code is requested for input the form rejects.
        if (!form.validate()) return
        viewModelScope.task(loading = _loading) {
            request { sendValidation(ValidationMode.PHONE, form.toRequest().phone) }
            success {
                _codeSentEvent.value = Event(Unit)
            }
            error {
                // PHONE_INVALID and PHONE_ALREADY_USED get their own messages; any other error
                // type shows the generic one.
                when (type) {
                    "PHONE_INVALID" ->
                        setError(R.string.user_phone_validation_phone_error)
                    "PHONE_ALREADY_USED" ->
                        setError(R.string.user_phone_validation_phone_already_used)
                    else -> setError(R.string.authentication_generic_error)
                }
            }
        }
    }

    fun validate() {
        if (!form.validate()) return
        viewModelScope.task(loading = _loading) {
            request {
                val request = form.toRequest()
                // The code is force-unwrapped, so this call depends on the form holding a code by
                // the time validate runs.
                validateCode(ValidationMode.PHONE, request.phone, request.code!!)
            }
            success {
                // The phone is changed only after the code is confirmed, so an unconfirmed number
                // never reaches the change use case.
                updateProfile()
            }
            error {
                when (type) {
                    "INVALID_CODE" ->
                        setError(R.string.invalid_code)
                    else -> setError(R.string.authentication_generic_error)
                }
            }
        }
    }

    private fun updateProfile() {
        // Unlike the two public tasks, this one passes no loading argument.
        viewModelScope.task {
            // The use case property shares its name with this function, so invoke it explicitly
            request { updateProfile.invoke(getPhone()) }
            success { _phoneValidatedEvent.value = Event(Unit) }
            error { setError(R.string.authentication_generic_error) }
        }
    }

    fun setStep(step: ChangePhoneStep) {
        form.setStep(step)
    }

    fun setPhone(number: String?) {
        // A null number is stored as an empty string, so the field never holds null.
        form.phone.data = number ?: ""
    }

    /**
     * Reading through toRequest gives the same phone value that the requests send.
     */
    fun getPhone(): String = form.toRequest().phone
}
