/*
 * Drives the login screen: doLogin validates the form, then sends the username, password and
 * configured provider name to the login use case. A successful login loads the user profile, which
 * then emits userIsLogged and sends a local "INTENT_USER_CONNECTED" broadcast. Failed logins map
 * the error code and type to error messages. An unknown-user error instead retries through the
 * social login use case, whose RegisterUser result is emitted as finaliseRegistrationEvent.
 * Results reach the UI through the LiveData fields and BaseViewModel's setIsWorking, setError and
 * _loading.
 */
package com.calberio.authentication.ui.login

import android.content.Context
import android.content.Intent
import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calberio.authentication.R
import com.calberio.authentication.domain.login.LoginUserUseCase
import com.calberio.authentication.domain.login.LoginUserWithSocialUseCase
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.core.util.coroutines.task
import com.calberio.model.authentication.data.RegisterUser
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.getSafeString

class LoginViewModel(
    private val login: LoginUserUseCase,
    private val loginWithSocial: LoginUserWithSocialUseCase,
    private val getProfile: GetUserUseCase,
    private val resources: Resources,
    private val applicationContext: Context
) :
    BaseViewModel() {

    /**
     * doLogin matches the error code against these values, and matches PASSWORD_COMPLEXITY_ERROR
     * against the error type when the code is 400.
     */
    companion object {
        const val WRONG_USERNAME_OR_PASSWORD = 400
        const val USER_NOT_CONFIRMED = 403
        const val USER_DISABLED = 401
        const val DOESN_T_EXISTS = 404
        const val PASSWORD_COMPLEXITY_ERROR = "PASSWORD_COMPLEXITY_ISSUE"
    }

    val form = LoginUserForm()

    private val _userIsLogged = MediatorLiveData<Unit>()
    val userIsLogged: LiveData<Unit> get() = _userIsLogged

    private val _tooShortPasswordEvent = MediatorLiveData<Event<Unit>>()
    val tooShortPasswordEvent: LiveData<Event<Unit>> get() = _tooShortPasswordEvent

    private val _finaliseRegistrationEvent = MutableLiveData<Event<RegisterUser>>()
    val finaliseRegistrationEvent: LiveData<Event<RegisterUser>> get() = _finaliseRegistrationEvent

    /**
     * Returns before setting any working state or sending any request when form validation fails.
     */
    fun doLogin() {
        if (!form.validate()) {
            return
        }

        setIsWorking(R.string.attempt_login)

        // Of the three tasks here, only this one passes _loading, so the profile and social
        // requests run without it.
        task(viewModelScope, loading = _loading) {

            // May be null, and the login request is sent with it anyway; the 404 branch checks it
            // before retrying.
            val providerName = resources.getSafeString(R.string.login_provider)

            request {
                login(form.username.data, form.password.data, providerName)
            }

            success {
                loadProfile()
            }

            error {
                when (code) {
                    WRONG_USERNAME_OR_PASSWORD -> {
                        // A 400 whose type is the complexity issue both fires the
                        // too-short-password event and sets the matching error message; any other
                        // 400 shows the invalid-login message.
                        if (type == PASSWORD_COMPLEXITY_ERROR) {
                            _tooShortPasswordEvent.value = Event(Unit)
                            setError(R.string.authentication_password_too_short_message)
                        } else {
                            setError(R.string.error_connection_invalid_login)
                        }
                    }
                    // Unknown user: fall back to the social provider login when one is configured
                    DOESN_T_EXISTS -> {
                        if (providerName != null) {
                            loginWithSocialProvider(providerName)
                        } else {
                            setError(R.string.authentication_generic_error)
                        }
                    }
                    else -> {
                        setError(R.string.authentication_generic_error)
                    }
                }
            }
        }
    }

    /**
     * Runs after a successful login. On success it first posts userIsLogged, then sends the
     * broadcast; any failure sets the generic error.
     */
    fun loadProfile() {
        task(viewModelScope) {
            request {
                getProfile(true)
            }

            success {
                _userIsLogged.postValue(Unit)
                LocalBroadcastManager.getInstance(applicationContext)
                    .sendBroadcast(Intent("INTENT_USER_CONNECTED"))
            }

            error {
                setError(R.string.authentication_generic_error)
            }
        }
    }

    /**
     * Reuses the credentials from the form, so they must still hold the values sent by doLogin.
     */
    fun loginWithSocialProvider(providerName: String) {
        task(viewModelScope) {
            request {
                loginWithSocial(form.username.data, form.password.data, providerName)
            }

            success {
                // it is the RegisterUser returned by the social login.
                _finaliseRegistrationEvent.value = Event(it)
            }

            error {
                setError(R.string.authentication_generic_error)
            }
        }
    }
}
