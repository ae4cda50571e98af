/*
 * Koin module that registers one shared SDKTagManager built from all registered SDKTagDelegate
 * instances.
 */
package com.calberio.sdktagmanager.koin

import com.calberio.sdktagmanager.SDKTagDelegate
import com.calberio.sdktagmanager.SDKTagManager
import org.koin.dsl.module

fun getSdkTagManagerModule() = module {
    single { SDKTagManager(getAll<SDKTagDelegate>()) }
}
