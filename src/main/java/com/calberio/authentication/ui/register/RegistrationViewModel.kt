/*
 * Runs a multi-step registration wizard. Each call to next() reads the step at index in steps and
 * checks that step's fields in form. It then sends a validation code, confirms it, registers the
 * user, or just moves on. Results reach the screen through nextFlowEvent as a pair of the step to
 * show and an optional message. Network work runs in viewModelScope.task with _loading, and server
 * error types become string resources through handleErrorMessage. The validation mode and the web
 * flag are fixed at construction from resources.
 */
package com.calberio.authentication.ui.register

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.calberio.authentication.R
import com.calberio.authentication.domain.register.ConfirmValidationCodeUseCase
import com.calberio.authentication.domain.register.RegisterCredentialsUseCase
import com.calberio.authentication.domain.register.SendValidationCodeUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.authentication.ui.common.views.RegistrationMessage
import com.calberio.authentication.ui.common.views.RegistrationMode
import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.core.util.coroutines.task
import com.calberio.model.authentication.data.RegisterUser
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.Event

/**
 * Every member of RegistrationFlowDelegate is forwarded to delegate.
 */
class RegistrationViewModel(
    private val context: Context,
    private val delegate: RegistrationFlowDelegate,
    private val sendValidation: SendValidationCodeUseCase,
    private val validateCode: ConfirmValidationCodeUseCase,
    private val register: RegisterCredentialsUseCase,
    private val networkManager: AppNetworkManager
) : BaseViewModel(), RegistrationFlowDelegate by delegate {

    /**
     * Both this flag and hasAcceptedPrivacy must be true at the PROFILE step before registration
     * starts; otherwise the errorcgu error is set.
     */
    var hasAcceptCGU = false

    /**
     * Position in steps; only initIndex and showNext change it, and it picks both the step next()
     * handles and the button label.
     */
    private var index = 0

    val mode: ValidationMode
    val form: RegisterUserForm
    /**
     * Starts true when has_privacy is false, so privacy acceptance is required only when that
     * resource enables it.
     */
    var hasAcceptedPrivacy: Boolean = false

    /** Registration on the network's web page: the page registers the user, so its end (the web step done) ends the flow. */
    private val web = context.resources.getString(R.string.registration_mode) == RegistrationMode.WEB.name

    init {
        // Enum valueOf throws IllegalArgumentException if the resource text is not exactly a
        // ValidationMode name.
        mode = ValidationMode.valueOf(context.resources.getString(R.string.validation_mode))
        form = RegisterUserForm(mode, context.resources)
        hasAcceptedPrivacy = !context.resources.getBoolean(R.bool.has_privacy)
    }

    /**
     * FINISH in the pair means the flow is over; other steps mean the screen to show next.
     */
    private val _nextFlowEvent = MutableLiveData<Event<Pair<RegistrationStep, RegistrationMessage?>>>()
    val nextFlowEvent: LiveData<Event<Pair<RegistrationStep, RegistrationMessage?>>>
        get() = _nextFlowEvent

    fun next() {
        hideError()

        val step = steps[index]
        // In web mode, reaching VALIDATE ends the flow with the done message, skipping form checks
        // and every network call.
        if (web && step == RegistrationStep.VALIDATE) {
            _nextFlowEvent.value = Event(RegistrationStep.FINISH to RegistrationMessage(R.string.authentication_web_registration_done))
            return
        }
        // Only the current step's fields are checked; on failure the index stays put.
        if (!form.validate(step)) {
            return
        }

        when (step) {
            RegistrationStep.VALIDATE -> {
                requestValidationCode()
            }
            RegistrationStep.CODE -> {
                validate()
            }
            RegistrationStep.PROFILE -> {
                if (hasAcceptCGU && hasAcceptedPrivacy) {
                    doRegister()
                } else {
                    setError(R.string.errorcgu)
                }
            }
            else -> showNext()
        }
    }

    fun resendCode() {
        requestValidationCode(false)
    }

    /**
     * Clears the loading and error state, so it is meant for re-entering a screen; a step not in
     * steps falls back to 0.
     */
    fun initIndex(step: RegistrationStep) {
        _loading.value = false
        hideError()
        index = steps.indexOf(step)
        if (index == -1) index = 0
    }

    /**
     * Returns null for a null user, otherwise Unit; a null phone becomes an empty string, which
     * doRegister turns back into null.
     */
    fun initRegisterUserData(registerUser: RegisterUser?) = registerUser?.let {
        form.email.data = registerUser.email
        form.firstName.data = registerUser.firstName
        form.lastName.data = registerUser.lastName
        form.phone.data = registerUser.phone ?: ""
        form.password.data = registerUser.password
    }

    private fun showNext(message: RegistrationMessage? = null) {
        // On the last step nothing is emitted, so the index never passes the end.
        if (index < steps.size - 1) {
            index++
            _nextFlowEvent.value = Event(steps[index] to message)
        }
    }

    /**
     * Resending passes false, so a new code goes out while the user stays on the current step.
     */
    private fun requestValidationCode(moveToNext: Boolean = true) {
        setIsWorking(
            when (mode) {
                ValidationMode.EMAIL -> R.string.sending_email_code
                ValidationMode.PHONE -> R.string.sending_sms_code
            }
        )
        viewModelScope.task(loading = _loading) {
            request {
                // The code goes to the email or the phone, as set by mode.
                sendValidation(mode, if (mode == ValidationMode.EMAIL) form.email.data else form.phone.data)
            }
            success {
                if (moveToNext) {
                    showNext()
                }
            }
            error { e ->
                handleErrorMessage(e.type)
            }
        }
    }

    private fun validate() {
        setIsWorking(R.string.process_check_code)
        viewModelScope.task(loading = _loading) {
            request {
                // Confirms the entered code against the same address the code was sent to.
                validateCode(mode, if (mode == ValidationMode.EMAIL) form.email.data else form.phone.data, form.code.data)
            }
            success {
                showNext()
            }
            error { e ->
                handleErrorMessage(e.type)
            }
        }
    }

    private fun doRegister() {
        setIsWorking(R.string.attempt_register)
        viewModelScope.task(loading = _loading) {
            request {
                register(
                    email = form.email.data,
                    phone = if (form.phone.data.isEmpty()) null else form.phone.data,
                    firstName = form.firstName.data,
                    lastName = form.lastName.data,
                    password = form.password.data
                )
            }
            success {
                // Registration success jumps straight to FINISH with no message, whatever steps
                // remain.
                _nextFlowEvent.postValue(Event(RegistrationStep.FINISH to null))
            }
            error { e ->
                handleErrorMessage(e.type)
            }
        }
    }

    private fun handleErrorMessage(type: String?) {
        // Matches the error type text exactly; null or any unlisted type shows the generic error.
        when (type) {
            "INVALID_CODE" -> setError(R.string.invalid_code)
            "PHONE_ALREADY_USED" -> setError(R.string.user_phone_validation_phone_already_used)
            "EMAIL_ALREADY_USED" -> setError(R.string.user_email_validation_error)
            "PHONE_INVALID" -> setError(R.string.user_phone_validation_phone_error)
            "EMAIL_INVALID" -> setError(R.string.error_invalid_email)
            else -> setError(R.string.authentication_generic_error)
        }
    }

    fun getButtonText(): Int {
        // With steps of size 4, index 3 shows "register" and indices 0 to 2 show "next".
        return if (index == steps.size - 1) R.string.register else R.string.next
    }

    /**
     * Rebuilt on every read from the URL template, networkManager.id and the default shared
     * preferences, so a language change takes effect on the next read.
     */
    val cguUrl: String get() {
        return LocaleHelper.formatLinkWithNetworkIdAndLang(R.string.url_disclamer, networkManager.id, context.resources, PreferenceManager.getDefaultSharedPreferences(context))
    }

    val privacyUrl: String get() {
        return LocaleHelper.formatLinkWithNetworkIdAndLang(R.string.privacy_link, networkManager.id, context.resources, PreferenceManager.getDefaultSharedPreferences(context))
    }
}
