package com.calberio.bicollector.koin

import com.calberio.bicollector.BITagDelegate
import com.calberio.bicollector.usecases.DeleteTagBIUseCase
import com.calberio.bicollector.usecases.GetBITagIdsUseCase
import com.calberio.bicollector.usecases.SendTagsBIUseCase
import com.calberio.bicollector.usecases.SyncTagBIUseCase
import com.calberio.sdktagmanager.SDKTagDelegate

import org.koin.dsl.module

val biCollectorModule = module {
    factory { SyncTagBIUseCase(biTagRepository = get()) }
    factory { SendTagsBIUseCase(biTagRepository = get()) }
    factory { GetBITagIdsUseCase(biTagRepository = get()) }
    factory { DeleteTagBIUseCase(biTagRepository = get()) }

    // Single, so the worker is enqueued once per Koin container; use cases above are factories,
    // rebuilt on each lookup.
    single<SDKTagDelegate> { BITagDelegate() }
}
