package com.calberio.ridesharing.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module

class RideSharingServiceModule : KoinModuleInterface {
    /**
     * Returns rideSharingModule as is and adds no modules of its own.
     */
    override fun koinModules(): List<Module> = rideSharingModule
}
