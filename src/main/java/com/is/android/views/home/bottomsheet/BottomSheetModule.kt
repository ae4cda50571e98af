package com.`is`.android.views.home.bottomsheet

import org.koin.dsl.module

fun getBottomSheetModule() = module {
}
