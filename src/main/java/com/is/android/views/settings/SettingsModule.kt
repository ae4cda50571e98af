package com.`is`.android.views.settings

import org.koin.dsl.module

fun getSettingsModule() = module {
}
