/*
 * An empty Koin module that registers nothing for favourite next departures.
 */
package com.`is`.android.views.schedules.favoritesv2

import org.koin.dsl.module

fun getFavoriteNextDepartureModule() = module {
}
