package com.`is`.android.views.roadmapv2

import org.koin.dsl.module

fun getRoadMapModule() = module {
}
