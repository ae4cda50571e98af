/*
 * Backs the app menu by exposing the signed-in user as LiveData, the contact entries to show and
 * whether a login option applies. loadUser runs the user use case in viewModelScope and pushes the
 * user, or null on error, into the mediator. contacts is rebuilt on every read from the network
 * manager's current network and the app locale.
 */
package com.`is`.android.views.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.feature.auth.usecase.GetAuthenticatedUserUseCase
import com.calberio.core.util.Feature
import com.calberio.core.util.hasFeature
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.core.util.coroutines.task
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.Parameters
import com.`is`.android.R

class MenuViewModel(
    private val context: Context,
    internal val getUser: GetAuthenticatedUserUseCase,
    private val networkManager: AppNetworkManager
) : ViewModel() {

    /**
     * Only loadUser writes this, so it stays unset until loadUser is first called.
     */
    internal val _authenticatedUser = MediatorLiveData<UserInfo.Default>()

    val authenticatedUser: LiveData<UserInfo.Default>
        get() = this._authenticatedUser

    val contacts: List<AppNetwork.Contact>
        get() {
            // Sorting before filtering keeps the order ranking in the returned list.
            val icomingContacts = networkManager.network.contacts.sortedBy { it.order }
            val appIsContact = AppNetwork.Contact(
                "contact_email", "", context.getString(R.string.contact_email_is),
                AppNetwork.ContactType.EMAIL, 99, ""
            )

            // If this is null, contacts are compared with an empty language, so only contacts
            // without a language pass the filter below.
            val currentLocale = LocaleHelper.localeFromLanguageSelector(context, 0)

            // Keep contacts without a language or whose language matches the app locale
            val contacts = icomingContacts.filter { contact ->
                return@filter contact.lang == "" ||
                    contact.lang.toLowerCase() == (currentLocale?.language?.toLowerCase() ?: "")
            }

            // For example, if every contact has another language, the menu still shows one entry:
            // the built-in email contact with order 99.
            return if (contacts.isEmpty()) {
                listOf(appIsContact)
            } else {
                contacts
            }
        }

    /**
     * Computed once on first read, so later changes to either check are not seen.
     */
    val hasAuthentication: Boolean by lazy {
        context.hasFeature(Feature.Authentication, false) || Parameters.hasLoginFeature(context)
    }

    fun loadUser() {
        viewModelScope.task {
            request { getUser() }
            success { _authenticatedUser.value = it }
            // No user (logged out or deleted): the menu shows its login row again.
            error { _authenticatedUser.value = null }
        }
    }
}
