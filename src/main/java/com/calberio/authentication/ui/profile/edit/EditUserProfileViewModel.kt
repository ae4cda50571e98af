/*
 * Holds the state and actions of the profile edit screen. fetchProfile loads the user and fills
 * both form and currentUser. update and updatePhoto each send one change request and drive the
 * shared _loading flag. On success they post one event on leaveEditViewEvent; on failure they set
 * a string resource as the error.
 */
package com.calberio.authentication.ui.profile.edit

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.authentication.R
import com.calberio.authentication.domain.profile.ChangeImageUseCase
import com.calberio.authentication.domain.profile.EditProfileUseCase
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.core.util.coroutines.task
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.setNullIfBlank
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream

class EditUserProfileViewModel(
    private val editProfile: EditProfileUseCase,
    private val changeImage: ChangeImageUseCase,
    private val publicProfile: GetUserUseCase
) : BaseViewModel() {

    /**
     * Stays null until fetchProfile succeeds, and only that method assigns it.
     */
    var currentUser: UserInfo.Default? = null
        private set

    /**
     * Both update and updatePhoto post here on success, so observers get one leave signal
     * whichever change finished.
     */
    private val _leaveEditViewEvent = MutableLiveData<Event<Unit>>()
    val leaveEditViewEvent: LiveData<Event<Unit>>
        get() = _leaveEditViewEvent

    val form: EditProfileForm = EditProfileForm()

    fun fetchProfile() {
        // No loading holder is passed here, so fetching does not set the _loading flag that the
        // two update calls use.
        viewModelScope.task<UserInfo.Default> {
            request { publicProfile() }
            success {
                form.profile = it
                currentUser = it
            }
            error { setError(R.string.authentication_generic_error) }
        }
    }

    fun update() {
        // If validation fails, no request is made and no error is set.
        if (!form.validate())
            return

        viewModelScope.task<Unit>(loading = _loading) {
            request {
                // A blank phone goes through setNullIfBlank, while the other three fields are sent
                // as entered.
                editProfile(form.email.data, form.phone.data.setNullIfBlank(), form.firstName.data, form.lastName.data)
            }
            success { _leaveEditViewEvent.value = Event(Unit) }
            error { setError(R.string.user_profile_update_generic_error) }
        }
    }

    companion object {
        /**
         * Used as the quality argument of Bitmap.compress, which takes values from 0 to 100.
         */
        const val BITMAP_COMPRESS_QUALITY = 70
    }

    fun updatePhoto(tempImage: Bitmap) {
        viewModelScope.task<Unit>(loading = _loading) {
            request {
                // The image is sent as a URL-safe Base64 JPEG in an "image=...&ext=..." payload
                val buffer = ByteArrayOutputStream()
                tempImage.compress(Bitmap.CompressFormat.JPEG, BITMAP_COMPRESS_QUALITY, buffer)
                val base64 = Base64.encodeToString(buffer.toByteArray(), Base64.URL_SAFE)
                // The ext value carries its leading dot, so the payload ends in "&ext=.jpg".
                val imageParam = String.format("image=%s&ext=%s", base64, ".jpg")
                val body = imageParam.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                changeImage(body)
            }
            success { _leaveEditViewEvent.value = Event(Unit) }
            error { setError(R.string.user_profile_update_generic_error) }
        }
    }
}
