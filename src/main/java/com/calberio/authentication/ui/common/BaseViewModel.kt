/*
 * Base view model that holds the loading flag, working text and error state observed by the
 * authentication fragments and bindings.
 */
package com.calberio.authentication.ui.common

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calberio.authentication.R

abstract class BaseViewModel : ViewModel() {

    private val _working = MediatorLiveData<Int>()
    val workingText: LiveData<Int> get() = _working

    private val _errorMessage = MutableLiveData<AuthenticationError>()
    val errorMessage: LiveData<AuthenticationError> get() = _errorMessage

    /*
     * invalidate if loading state change
     */
    val _loading = MutableLiveData<Boolean>()

    init {
        _working.value = R.string.authentication_login_waiting
        // As a MediatorLiveData source, this only runs while workingText has an active observer.
        // While it does, each switch to loading clears the shown error.
        _working.addSource(loading) {
            if (it) {
                hideError()
            }
        }

    }

    val loading: LiveData<Boolean> get() = _loading

    protected fun setIsWorking(workingTest: Int) {
        hideError()
        _working.value = workingTest
    }


    fun setError(@StringRes messageRessource: Int) {
        _errorMessage.value = AuthenticationError(true, messageRessource)
    }

    fun hideError() {
        // Keeps the message and only hides it. The value stays null if no error was ever set.
        _errorMessage.value = _errorMessage.value?.copy(show = false)
    }

}
