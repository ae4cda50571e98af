package com.`is`.android.views.user

import org.koin.dsl.module

fun getUserModule() = module {
}
