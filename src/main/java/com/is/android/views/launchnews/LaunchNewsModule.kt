package com.`is`.android.views.launchnews

import org.koin.dsl.module

fun getLaunchNewsModule() = module {
}
