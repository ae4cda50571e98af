/*
 * Holds the state of a user document screen: fetchUserDocumentStatus loads the current status into
 * userDocumentStatus, and uploadUserDocument sends one multipart part and then raises
 * onUploadSuccess. Both calls run on viewModelScope through the task helper, so their work is tied
 * to this ViewModel's lifetime. A failure in either call raises the same onError event, so
 * observers cannot tell which call failed.
 */
package com.calberio.authentication.ui.profile.display

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calberio.authentication.domain.profile.GetUserDocumentStatusUseCase
import com.calberio.authentication.domain.profile.UploadUserDocumentUseCase
import com.calberio.core.util.coroutines.task
import com.calberio.model.authentication.data.profile.UserDocumentStatus
import com.calberio.sdk.result.Event

import okhttp3.MultipartBody

class UserDocumentViewModel(
    private val getDocumentStatus: GetUserDocumentStatusUseCase,
    private val uploadDocument: UploadUserDocumentUseCase
) : ViewModel() {
    /**
     * Only this class writes these values, and the screen sees them as read-only LiveData.
     */
    private val _userDocumentStatus = MutableLiveData<UserDocumentStatus>()
    val userDocumentStatus: LiveData<UserDocumentStatus> get() = _userDocumentStatus

    private val _onError = MutableLiveData<Event<Unit>>()
    val onError: LiveData<Event<Unit>> get() = _onError

    private val _onUploadSuccess = MutableLiveData<Event<Unit>>()
    val onUploadSuccess: LiveData<Event<Unit>> get() = _onUploadSuccess

    fun fetchUserDocumentStatus() {
        viewModelScope.task<UserDocumentStatus> {
            request { getDocumentStatus() }
            success { _userDocumentStatus.value = it }
            // A failed fetch leaves userDocumentStatus at its last value, so the only sign of the
            // failure is the error event.
            error { _onError.value = Event(Unit) }
        }
    }

    fun uploadUserDocument(payload: MultipartBody.Part) {
        viewModelScope.task<Unit> {
            request { uploadDocument(payload) }
            success { _onUploadSuccess.value = Event(Unit) }
            error { _onError.value = Event(Unit) }
        }
    }
}
