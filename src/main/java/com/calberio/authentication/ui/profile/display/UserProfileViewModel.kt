/*
 * Exposes the signed-in user's profile, log-out and account-deletion results, and two feature
 * flags to a screen. The get-user stream is reduced to its data values, while message errors go
 * into the shared error event, which a failed delete also uses. Log-out and delete run through the
 * task helper, which drives the base class loading state. The flags are read on demand from the
 * network manager's current options.
 */
package com.calberio.authentication.ui.profile.display

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dropbox.android.external.store4.StoreResponse
import com.calberio.authentication.domain.logout.LogOutUserUseCase
import com.calberio.authentication.domain.profile.DeleteAccountUseCase
import com.calberio.authentication.domain.profile.GetUserFlowUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.core.util.coroutines.task
import com.calberio.core.util.extensions.maybeAs
import com.calberio.log.Timber
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.Event
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull

/**
 * Shows [UserInfo] from non-null [getUser] user case and send error through [showErrorEvent].
 *
 */
open class UserProfileViewModel(
    private val getNetworkManager: AppNetworkManager,
    getUser: GetUserFlowUseCase,
    private val logOut: LogOutUserUseCase,
    private val deleteAccount: DeleteAccountUseCase
) : BaseViewModel() {

    /** Userinfo User live data */
    val profile: LiveData<UserInfo.Default> =
        getUser().mapNotNull {
            // Loading and no-new-data responses map to null and are dropped, so the LiveData
            // changes only when data arrives.
            when (it) {
                is StoreResponse.Data -> it.value
                is StoreResponse.Loading, is StoreResponse.NoNewData -> null
                is StoreResponse.Error.Exception -> {
                    Timber.d(it.errorMessageOrNull())
                    null
                }
                is StoreResponse.Error.Message -> {
                    // Only message errors reach the user; exception errors are just logged. This
                    // lambda runs once the LiveData is observed, after construction, so the error
                    // holder declared below is already set.
                    _showErrorEvent.value = Event(it.message)
                    Timber.d(it.errorMessageOrNull())
                    null
                }
            }
        }.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    private val _logOutEvent = MutableLiveData<Event<Unit>>()
    val logOutEvent: LiveData<Event<Unit>>
        get() = _logOutEvent

    private val _showErrorEvent = MutableLiveData<Event<String>>()
    val showErrorEvent: LiveData<Event<String>>
        get() = _showErrorEvent

    private val _accountDeletedEvent = MutableLiveData<Event<Unit>>()
    val accountDeletedEvent: LiveData<Event<Unit>>
        get() = _accountDeletedEvent

    /**
     * Performs the logout process
     */
    fun logout() {
        viewModelScope.task(loading = _loading) {
            request { logOut() }
            success { _logOutEvent.value = Event(Unit) }
            error {
                Timber.e(it.exception)
                // A failed log-out still emits the log-out event, so the screen moves on either
                // way.
                _logOutEvent.value = Event(Unit)
            }
        }
    }

    /**
     * Performs the delete account process
     */
    fun delete() {
        viewModelScope.task(loading = _loading) {
            request { deleteAccount() }
            success { _accountDeletedEvent.value = Event(Unit) }
            // A null message becomes an empty string, so a failure always sends an event.
            error { _showErrorEvent.value = Event(it.localizedMessage.orEmpty()) }
        }
    }

    /**
     * Determine display wallet information according to the network options.
     */
    fun hasWallet(): Boolean {
        // True only if an option with this id is an integer option equal to 0; a missing id, value
        // 1 or another option type gives false.
        return getNetworkManager.network.options
            .any { it.id == "DISABLE_WALLET" && it.maybeAs<AppNetwork.Option.IntOption>()?.value == 0 }
    }

    /**
     * Determine display loyalty points information according to the network options.
     */
    fun hasLoyaltyPoints(): Boolean {
        // Opposite sense to the wallet flag: the integer value must be 1, so 0, absence or a
        // non-integer option all give false.
        return getNetworkManager.network.options
            .any { it.id == "ENABLE_LOYALTY_POINTS" && it.maybeAs<AppNetwork.Option.IntOption>()?.value == 1 }
    }

}
