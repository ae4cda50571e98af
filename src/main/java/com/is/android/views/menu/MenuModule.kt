package com.`is`.android.views.menu

import org.koin.dsl.module

fun getMenuModule() = module {
}
