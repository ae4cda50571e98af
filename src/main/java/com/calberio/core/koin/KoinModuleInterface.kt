package com.calberio.core.koin

import org.koin.core.module.Module

/** The Koin modules of an optional feature, loaded by class name; needs a public no-argument constructor. */
interface KoinModuleInterface {
    fun koinModules(): List<Module>
}
