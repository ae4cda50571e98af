/*
 * Turns the ride-sharing profile stream into LiveData for the profile screen. Store responses are
 * reduced to successful profile values, and each visibility flag combines a field's presence with
 * a list of fields enabled in resources. The joined community name comes from pairing each profile
 * emission with the community list. The document-status text, as a string resource id, loads only
 * when loadDocumentInformation is called, and preference edits are sent without reporting the
 * result.
 */
package com.calberio.ridesharing.ui.profile.display

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.authentication.domain.logout.LogOutUserUseCase
import com.calberio.authentication.domain.profile.DeleteAccountUseCase
import com.calberio.authentication.domain.profile.EditPreferencesUseCase
import com.calberio.authentication.domain.profile.GetUserDocumentStatusUseCase
import com.calberio.authentication.domain.profile.GetUserFlowUseCase
import com.calberio.authentication.ui.profile.display.UserProfileViewModel
import com.calberio.core.util.coroutines.task
import com.calberio.log.Timber
import com.calberio.model.authentication.data.profile.StatusKyc
import com.calberio.model.authentication.data.profile.UserDocumentStatus
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.ridesharing.R
import com.calberio.ridesharing.data.profile.UserFields
import com.calberio.ridesharing.domain.GetCommunitiesUseCase
import com.calberio.ridesharing.domain.GetUserRideSharingUseCase
import com.`is`.android.sharedextensions.map
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull

class RideSharingUserProfileViewModel(
    resources: Resources,
    getNetworkManager: AppNetworkManager,
    getUserRideSharing: GetUserRideSharingUseCase,
    communities: GetCommunitiesUseCase,
    private val documentStatus: GetUserDocumentStatusUseCase,
    private val editPreferences: EditPreferencesUseCase,
    getUser: GetUserFlowUseCase,
    logOut: LogOutUserUseCase,
    deleteAccount: DeleteAccountUseCase
) :
    UserProfileViewModel(getNetworkManager, getUser, logOut, deleteAccount) {

    /**
     * Only Data responses pass through. Errors are logged at debug level and dropped, as are
     * Loading and NoNewData, so observers keep the last good profile and never see a loading or
     * error state.
     */
    private val profileFlow = getUserRideSharing().mapNotNull { status ->
        when (status) {
            is StoreResponse.Data -> {
                status.value
            }
            is StoreResponse.Error -> {
                Timber.d(status.errorMessageOrNull())
                null
            }
            is StoreResponse.Loading, is StoreResponse.NoNewData -> {
                null
            }
        }
    }.filterNotNull()

    /**
     * asLiveData collects the flow only while this LiveData has active observers. All the
     * visibility, stars and rating LiveData below are mapped from it.
     */
    val profileRideSharing: LiveData<UserInfo.RideSharing> =
        profileFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Read once at construction. Each array entry must exactly match a UserFields constant name:
     * an entry "PHONE" becomes UserFields.PHONE, while an unknown or misspelled entry throws in
     * valueOf, is logged and skipped.
     */
    private val profileFields = resources.getStringArray(
        R.array.user_profile_info
    )
        .mapNotNull {
            try {
                UserFields.valueOf(it)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }

    val birthDateVisibility = profileRideSharing.map {
        it.birthDate != null && profileFields.contains(UserFields.BIRTHDAY)
    }

    val addressVisibility = profileRideSharing.map {
        it.address != null && profileFields.contains(UserFields.ADDRESS)
    }

    /**
     * Address detail has no flag of its own and shares the ADDRESS switch with the main address.
     */
    val addressDetailVisibility = profileRideSharing.map {
        it.addressDetail != null && profileFields.contains(UserFields.ADDRESS)
    }

    val phoneVisibility = profileRideSharing.map {
        it.phone != null && profileFields.contains(UserFields.PHONE)
    }

    /**
     * Depends only on the resource list, not on the profile's email value, so it is true even when
     * no email is set.
     */
    val emailVisibility = profileRideSharing.map {
        profileFields.contains(UserFields.EMAIL)
    }

    /**
     * A missing rate shows as 0 stars, while a missing count shows empty text rather than "0".
     */
    val stars = profileRideSharing.map {
        it.rating.rate ?: 0f
    }

    val ratingCount = profileRideSharing.map {
        it.rating.count?.toString() ?: ""
    }

    /**
     * Holds a string resource id, not text, and shows the loading string until the first
     * document-status result is posted.
     */
    private val _documentInformation = MutableLiveData(R.string.loading)
    val documentInformation: LiveData<Int>
        get() = _documentInformation

    /**
     * The [LiveData] that emit the value of the community the current user joined.
     * @note The emit value can be null if the user is not a part of any community currently.
     */
    val joinedCommunity: LiveData<String?> = combine(profileFlow, communities()) { profile, communities ->
        communities.find { it.id == profile.communityId }?.name
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Each call starts a new request in viewModelScope. postValue lets the result be set off the
     * main thread, and a failure replaces the text with the generic error string.
     */
    fun loadDocumentInformation() {
        task<UserDocumentStatus>(viewModelScope) {
            request {
                documentStatus()
            }
            success {
                _documentInformation.postValue(getStringResByDocumentStatus(it.statusKyc))
            }
            error {
                _documentInformation.postValue(R.string.error_generic)
            }
        }
    }

    /**
     * No success or error handler is attached, so this view model reports neither the outcome nor
     * any failure of the edit.
     */
    fun updatePreferences(acceptSmokers: Boolean, smsNotification: Boolean, emailNotification: Boolean) {
        task(viewModelScope) {
            request {
                editPreferences(acceptSmokers, smsNotification, emailNotification)
            }
        }
    }

    @StringRes
    private fun getStringResByDocumentStatus(statusKyc: StatusKyc?): Int {
        // Both ANY and null or any other status map to the same "undefined" text; only
        // IN_VALIDATION, VALIDATED and REFUSED get distinct messages.
        return when (statusKyc) {
            StatusKyc.ANY -> {
                R.string.user_profile_document_status_undefined
            }
            StatusKyc.IN_VALIDATION -> {
                R.string.user_profile_document_status_in_progress
            }
            StatusKyc.VALIDATED -> {
                R.string.user_profile_document_status_accepted
            }
            StatusKyc.REFUSED -> {
                R.string.user_profile_document_status_refused
            }
            else -> {
                R.string.user_profile_document_status_undefined
            }
        }
    }
}
