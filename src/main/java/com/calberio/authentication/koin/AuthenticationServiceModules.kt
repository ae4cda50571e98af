package com.calberio.authentication.koin

import com.calberio.core.koin.KoinModuleInterface
import org.koin.core.module.Module

/** Loaded by name by ISApp when the authentication feature is on. */
class AuthenticationServiceModules : KoinModuleInterface {
    override fun koinModules(): List<Module> = getAuthenticationModules()
}
