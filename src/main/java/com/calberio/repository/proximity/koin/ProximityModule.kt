/*
 * Registers one shared ProximityRepository in Koin, a DefaultProximityRepository whose three
 * constructor arguments Koin resolves.
 */
package com.calberio.repository.proximity.koin

import com.calberio.repository.proximity.data.DefaultProximityRepository
import com.calberio.repository.proximity.data.ProximityRepository
import org.koin.dsl.module

fun getProximityModule() = module {
    single<ProximityRepository> { DefaultProximityRepository(get(), get(), get()) }
}
