package com.`is`.android.favorites.koin

import org.koin.dsl.module

fun getFavoriteModule() = module {
}
