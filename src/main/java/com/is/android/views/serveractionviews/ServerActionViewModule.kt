/*
 * An empty Koin module that registers nothing for the server action views.
 */
package com.`is`.android.views.serveractionviews

import org.koin.dsl.module

fun getServerActionViewModule() = module {
}
