/*
 * An empty Koin module for password updates, with no definitions.
 */
package com.`is`.android.views.passwordreset

import org.koin.dsl.module

/**
 * Returns a module that registers nothing.
 */
fun getUpdatePasswordModule() = module {
}
