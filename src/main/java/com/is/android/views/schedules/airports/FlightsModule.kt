/*
 * An empty Koin module that registers nothing for the flights screens.
 */
package com.`is`.android.views.schedules.airports

import org.koin.dsl.module

fun getFlightsModule() = module {
}
