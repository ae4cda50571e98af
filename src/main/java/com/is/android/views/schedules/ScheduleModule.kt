/*
 * An empty Koin module that registers nothing for the schedules screens.
 */
package com.`is`.android.views.schedules

import org.koin.dsl.module

fun getScheduleModule() = module {
}
