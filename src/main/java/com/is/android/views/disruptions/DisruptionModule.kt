package com.`is`.android.views.disruptions

import org.koin.dsl.module

fun getDisruptionModule() = module {
}
