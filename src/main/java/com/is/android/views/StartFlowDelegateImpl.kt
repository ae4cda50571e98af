/*
 * Decides which start-up screens to show. Each method checks launch state, features, resource
 * flags or stored content, and returns a fragment to show or null to skip that step. Onboarding
 * and authentication fragments are built by reflection, so they need a public no-argument
 * constructor.
 */
package com.`is`.android.views

import android.app.Application
import android.content.SharedPreferences
import com.calberio.core.util.Feature
import com.calberio.core.util.getFragmentWithName
import com.calberio.core.util.hasFeature
import com.calberio.log.Timber
import com.calberio.repository.core.data.token.TokenRepository
import com.`is`.android.Contents
import com.`is`.android.Parameters
import com.`is`.android.R
import com.`is`.android.views._start.StartFlowHelper
import com.`is`.android.views.network.SubNetworksSelectionFragment
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.android.ext.android.getKoin

/**
 * Responsible for showing all the fragments in an order.
 */
class StartFlowDelegateImpl(
        private val application: Application,
        private val preferences: SharedPreferences) : StartFlowDelegate {

    override fun tryShowingOnBoarding(): NavigationFragment? {
        var fragment: NavigationFragment? = null
        // Onboarding is only offered on first launch with the feature present; a missing class or
        // failed cast is logged and yields null.
        if (StartFlowHelper.isFirstLaunch() && application.hasFeature(Feature.OnBoarding)) {
            try {
                fragment = getFragmentWithName("com.calberio.onboarding.ui.OnBoardingFragment").newInstance() as NavigationFragment
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        return fragment
    }

    override fun tryShowingSubNetworkSelection(): NavigationFragment? {
        var fragment: NavigationFragment? = null
        // The subnetwork picker appears only when the app has subnetworks and none are stored yet,
        // whether the list is null or empty.
        if (Parameters.hasSubNetworks(application) && Contents.get().subNetworkList.isNullOrEmpty()) {
            fragment = SubNetworksSelectionFragment()
        }
        return fragment
    }

    override suspend fun tryShowingAuthenticationScreen(): NavigationFragment? {
        var fragment: NavigationFragment? = null

        val resources = application.resources
        // Taken from the Koin root scope because it isn't a constructor parameter.
        val tokenRepository: TokenRepository = application.getKoin()._scopeRegistry.rootScope.get()
        val logged = tokenRepository.hasConnectedUser()
        val hasAuth = !logged && resources.getBoolean(R.bool.has_login_feature)
        val shouldShowAuth = resources.getBoolean(R.bool.has_login_mandatory) || resources.getBoolean(R.bool.should_show_login_feature)

        Timber.d("logged : $logged")
        Timber.d("hasAuth : $hasAuth")
        Timber.d("shouldShowAuth : $shouldShowAuth")

        // Example: a logged-out user with has_login_feature and has_login_mandatory both true gets
        // the screen even when should_show_login_feature is false. A logged-in user never does.
        if (hasAuth && shouldShowAuth)
            fragment = Feature.Authentication.getMainClass(application).java.newInstance() as NavigationFragment

        return fragment
    }

    override fun initializeDefaultPreferences() {
        // The default is written only when the key is absent, so a stored false is kept; commit
        // writes synchronously.
        if (!preferences.contains("pref_display_all_accessibilities")) {
            val editor = preferences.edit()
            editor.putBoolean("pref_display_all_accessibilities", true)
            editor.commit()
        }
    }
}
