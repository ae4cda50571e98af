/*
 * An empty Koin module, which Java callers reach as remoteDataSourceModuleFunction.
 */
package com.`is`.android.koin

import org.koin.dsl.module

val remoteDataSourceModule = module {
}

@JvmName("remoteDataSourceModuleFunction")
fun getRemoteDataSourceModule() = remoteDataSourceModule
