package com.`is`.android.views.disruptions.boards

import org.koin.dsl.module

fun getDisruptionsBoardsModule() = module {
}
