/*
 * Builds the Koin module that wires the core data layer: two Retrofit API clients, a crypto
 * helper, the Room transport database, and the remote and local data sources with the repositories
 * that combine them. Each definition is a singleton resolved by type, so every constructor
 * argument written as get() is filled with whichever registered instance matches that parameter's
 * declared type. The disruption and banner repositories each pair a remote source with a local one
 * backed by the single database instance. Koin creates these singletons lazily on first request,
 * so their order in the block does not matter.
 */
package com.calberio.repository.core.koin

import androidx.room.Room
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.api.InstantCoreServiceV1
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.repository.core.data.checkdata.CheckDataRepository
import com.calberio.repository.core.data.checkdata.CheckDataSource
import com.calberio.repository.core.data.line.LineRemoteDataSource
import com.calberio.repository.core.data.line.LineRepository
import com.calberio.repository.core.data.transport.NetworkLocalDataSource
import com.calberio.repository.core.data.transport.NetworkRemoteDataSource
import com.calberio.repository.core.data.transport.NetworkRepository
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.data.transport.banners.BannersRepository
import com.calberio.repository.core.data.transport.banners.LocalBannerDataSource
import com.calberio.repository.core.data.transport.banners.RemoteBannerDataSource
import com.calberio.repository.core.data.transport.disruptions.DisruptionRepository
import com.calberio.repository.core.data.transport.disruptions.LocalDisruptionDataSource
import com.calberio.repository.core.data.transport.disruptions.RemoteDisruptionDataSource
import com.calberio.repository.core.data.transport.model.AppNetworkManagerImpl
import com.calberio.repository.core.data.transport.networkplans.DefaultNetworkPlanRepository
import com.calberio.repository.core.data.transport.networkplans.LocalNetworkPlanDataSource
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanRepository
import com.calberio.repository.core.data.transport.networkplans.RemoteNetworkPlanDataSource
import com.calberio.repository.core.security.ISCrypto
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * OkHttpClient and the BaseUrlString holders are not defined here, so Koin must also load a module
 * that provides them, or the first request for these services throws.
 */
val coreModule = module {
    // V1 client: its base URL comes from BaseUrlString.V1, and JSON is handled by Gson built from
    // what createJsonConverterFactory() returns.
    single {
        Retrofit.Builder()
            .baseUrl((get<BaseUrlString.V1>()).url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create(InstantCoreServiceV1::class.java)
    }

    // Same setup as the V1 client but with the V3 base URL; the distinct interface types let Koin
    // keep the two services apart.
    single {
        Retrofit.Builder()
            .baseUrl((get<BaseUrlString.V3>()).url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get<OkHttpClient>())
            .build()
            .create(InstantCoreServiceV3::class.java)
    }

    // androidContext() throws unless the Android context was supplied when Koin was started.
    single {
        ISCrypto(androidContext())
    }

    // service resolves to whichever registered type the constructor parameter declares.
    single {
        LineRemoteDataSource(
            service = get(),
            appNetworkManager = get()
        )
    }

    single {
        LineRepository(
            remote = get()
        )
    }

    single {
        CheckDataSource(
            service = get(),
            appNetworkManager = get()
        )
    }

    single {
        CheckDataRepository(
            remote = get()
        )
    }

    single {
        NetworkLocalDataSource(
            preferences = get(),
            assets = androidContext().assets
        )
    }

    single {
        NetworkRemoteDataSource(
            service = get()
        )
    }

    single {
        NetworkRepository()
    }

    single {
        AppNetworkManagerImpl(
            repository = get()
        )
    }

    // Alias, not a new object: asking for the AppNetworkManager interface returns the same
    // AppNetworkManagerImpl singleton, so any state in it is shared by both lookups.
    single<AppNetworkManager> {
        get<AppNetworkManagerImpl>()
    }

    single {
        // Room runs the explicit 2→3, 3→4 and 4→5 migrations when they apply; for any other version
        // change without a migration, the database is dropped and rebuilt, losing cached transport
        // data.
        Room.databaseBuilder(
            androidContext(),
            TransportDatabase::class.java,
            "transport"
        )
            .fallbackToDestructiveMigration()
            .addMigrations(TransportDatabase.Migrations.migrate2To3)
            .addMigrations(TransportDatabase.Migrations.MIGRATION_3_4)
            .addMigrations(TransportDatabase.Migrations.MIGRATION_4_5)
            .build()
    }

    // Receives the same single TransportDatabase instance as the banner local source.
    single {
        LocalDisruptionDataSource(
            transportDatabase = get()
        )
    }

    single {
        RemoteDisruptionDataSource(
            instantCoreServiceV3 = get()
        )
    }

    single {
        DisruptionRepository(
            remoteAlertsDataSource = get(),
            localAlertsDataSource = get()
        )
    }

    single {
        LocalBannerDataSource(
            transportDatabase = get()
        )
    }

    single {
        RemoteBannerDataSource(
            coreService = get()
        )
    }

    single {
        BannersRepository(
            remoteSource = get(),
            localSource = get()
        )
    }

    // Besides the service and network manager, also takes an httpClient resolved by its declared
    // type like the other arguments.
    single {
        RemoteNetworkPlanDataSource(
            service = get(),
            appNetworkManager = get(),
            httpClient = get()
        )
    }

    single {
        LocalNetworkPlanDataSource(
            database = get()
        )
    }

    // Registered only under the NetworkPlanRepository interface, so requesting
    // DefaultNetworkPlanRepository directly finds no definition.
    single<NetworkPlanRepository> {
        DefaultNetworkPlanRepository(
            remote = get(),
            local = get()
        )
    }
}

/**
 * The top-level val coreModule already compiles to a JVM getter named getCoreModule, so this
 * function needs another JVM name to avoid a signature clash; Java callers use
 * coreModuleFunction().
 */
@JvmName("coreModuleFunction")
fun getCoreModule() = coreModule
