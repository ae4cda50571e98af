/*
 * Builds a new, empty Koin module on each call.
 */
package com.`is`.android.nornetor

import org.koin.dsl.module

fun getNornetorModule() = module {
}
