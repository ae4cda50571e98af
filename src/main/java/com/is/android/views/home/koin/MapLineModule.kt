/*
 * Koin module that builds from MapLineRepositoryFactory on every injection.
 */
package com.`is`.android.views.home.koin

import org.koin.dsl.module

fun getMapLineModule() = module {
    factory(definition = MapLineRepositoryFactory)
}
