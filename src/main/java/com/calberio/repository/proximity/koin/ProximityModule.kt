package com.calberio.repository.proximity.koin

import org.koin.dsl.module

fun getProximityModule() = module {
}
