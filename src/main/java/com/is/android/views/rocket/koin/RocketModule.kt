package com.`is`.android.views.rocket.koin

import org.koin.dsl.module

fun getRocketModule() = module {
}
