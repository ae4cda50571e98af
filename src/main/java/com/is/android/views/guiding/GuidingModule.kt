package com.`is`.android.views.guiding

import org.koin.dsl.module

fun getGuidingModule() = module {
}
