/*
 * Registers a Koin factory that builds the useful-links Retrofit service against the V3 base URL.
 */
package com.`is`.android.views.usefullinks

import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import org.koin.dsl.module

fun getUsefulLinkModule() = module {
    factory { createWebService<UsefulLinkService>(get(), get<BaseUrlString.V3>()) }
}
