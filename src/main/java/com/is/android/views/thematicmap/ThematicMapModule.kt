/*
 * Declares an empty Koin module, so it registers no definitions at all.
 */
package com.`is`.android.views.thematicmap

import org.koin.dsl.module

fun getThematicMapModule() = module {
}
