package com.calberio.core.koin

import com.calberio.core.R
import com.calberio.core.data.session.UserSession
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** What every part shares: dispatchers, the session and the servers' base URLs (settings in R.string.base_url_*). */
fun getCoreModule() = module {
    single { CoroutinesDispatcherProvider() }
    single { UserSession() }
    single { BaseUrlString.V1(androidContext().getString(R.string.base_url_v1)) }
    single { BaseUrlString.V2(androidContext().getString(R.string.base_url_v2)) }
    single { BaseUrlString.V3(androidContext().getString(R.string.base_url_v3)) }
    single { BaseUrlString.User(androidContext().getString(R.string.base_url_user)) }
    single { BaseUrlString.Oauth(androidContext().getString(R.string.base_url_oauth)) }
    single { BaseUrlString.Maas(androidContext().getString(R.string.base_url_maas)) }
    single { BaseUrlString.MTicket(androidContext().getString(R.string.base_url_mticket)) }
    single(named("basicAuthToken")) { androidContext().getString(R.string.oauth_basic_auth) }
}
