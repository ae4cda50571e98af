/*
 * Registers the BI collector use cases as factories, so each lookup builds a new instance over the
 * injected repository. The delegate is registered as a single SDKTagDelegate, and the repository
 * module is appended so that every use case can resolve its repository.
 */
package com.calberio.bicollector.koin

import com.calberio.bicollector.BITagDelegate
import com.calberio.bicollector.usecases.DeleteTagBIUseCase
import com.calberio.bicollector.usecases.GetBITagIdsUseCase
import com.calberio.bicollector.usecases.SendTagsBIUseCase
import com.calberio.bicollector.usecases.SyncTagBIUseCase
import com.calberio.repository.bicollector.koin.biCollectorRepositoryModule
import com.calberio.sdktagmanager.SDKTagDelegate

import org.koin.dsl.module

fun getBiCollectorModule() = module {
    factory { SyncTagBIUseCase(repository = get()) }
    factory { SendTagsBIUseCase(repository = get()) }
    factory { GetBITagIdsUseCase(repository = get()) }
    factory { DeleteTagBIUseCase(repository = get()) }

    // As a single, the delegate is created at most once per container, so its init enqueues the
    // worker only once.
    single<SDKTagDelegate> { BITagDelegate() }
} + biCollectorRepositoryModule
