/*
 * An empty Koin module for the password-changed screen, with no definitions.
 */
package com.`is`.android.views.passwordreset.passwordchanged

import org.koin.dsl.module

/**
 * Returns a module that registers nothing.
 */
fun getPasswordChangedModule() = module {
}
