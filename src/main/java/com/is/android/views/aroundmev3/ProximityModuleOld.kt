/*
 * Builds a Koin module with no definitions, so loading it adds nothing.
 */
package com.`is`.android.views.aroundmev3

import org.koin.dsl.module

fun getProximityModuleOld() = module {
}
