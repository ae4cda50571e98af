package com.calberio.core.koin

import android.content.SharedPreferences
import com.calberio.core.R
import com.calberio.core.data.session.UserSession
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.views.settings.general.SettingsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * What every part shares: dispatchers, the session and the servers' base URLs, each the chosen server's address (the
 * settings' environment, else server_address_default) and its path (R.string.base_url_*), read again at each use: a
 * server switch reloads the modules that build the services.
 */
fun getCoreModule() = module {
    single { CoroutinesDispatcherProvider() }
    single { UserSession() }
    factory { BaseUrlString.V1(baseUrl(R.string.base_url_v1)) }
    factory { BaseUrlString.V2(baseUrl(R.string.base_url_v2)) }
    factory { BaseUrlString.V3(baseUrl(R.string.base_url_v3)) }
    factory { BaseUrlString.User(baseUrl(R.string.base_url_user)) }
    factory { BaseUrlString.Oauth(baseUrl(R.string.base_url_oauth)) }
    factory { BaseUrlString.Maas(baseUrl(R.string.base_url_maas)) }
    factory { BaseUrlString.MTicket(baseUrl(R.string.base_url_mticket)) }
    single(named("basicAuthToken")) { androidContext().getString(R.string.oauth_basic_auth) }
}

private fun Scope.baseUrl(path: Int) = (get<SharedPreferences>().getString(SettingsViewModel.PREF_SERVER_IP, null)
    ?: androidContext().getString(R.string.server_address_default)) + androidContext().getString(path)
