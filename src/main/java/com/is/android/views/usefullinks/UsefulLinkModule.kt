package com.`is`.android.views.usefullinks

import org.koin.dsl.module

fun getUsefulLinkModule() = module {
}
