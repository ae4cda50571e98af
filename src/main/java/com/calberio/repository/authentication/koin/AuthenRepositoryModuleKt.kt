/*
 * Builds a Koin module that registers the singletons behind user and vehicle authentication: two
 * Retrofit API interfaces, remote and local data sources, a Room database, two repositories bound
 * to their interfaces, and a named OkHttp interceptor. Koin resolves each get() by the expected
 * parameter type when the instance is created, so every requested type must be registered in some
 * loaded module. Each single is built once, on first request, then reused.
 */
package com.calberio.repository.authentication.koin

import android.content.Context
import androidx.room.Room
import com.calberio.repository.authentication.api.UserCoreService
import com.calberio.repository.authentication.api.UserService
import com.calberio.repository.authentication.data.AuthenticationDatabase
import com.calberio.repository.authentication.data.DefaultUserRepository
import com.calberio.repository.authentication.data.UserLocalDataSource
import com.calberio.repository.authentication.data.UserRemoteDataSource
import com.calberio.repository.authentication.data.vehicle.DefaultVehicleRepository
import com.calberio.repository.authentication.data.vehicle.VehicleRemoteDataSource
import com.calberio.repository.authentication.data.vehicle.VehicleRepository
import com.calberio.repository.authentication.interceptors.UserInterceptor
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.calberio.sdk.feature.auth.UserRepository
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun getAuthRepositoryModule() = module {

    // Both API services resolve their OkHttpClient from Koin and use the same JSON converter
    // setup. They differ only in the base URL they read.
    single {
        val retrofit = Retrofit.Builder()
            .baseUrl(get<BaseUrlString.User>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get())
            .build()
        retrofit.create(UserService::class.java)
    }

    single {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.V3>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get())
            .build()
            .create(UserCoreService::class.java)
    }

    single { UserRemoteDataSource(get(), get(), get()) }
    single { UserLocalDataSource(get(), get()) }

    single { VehicleRemoteDataSource(get()) }

    // Uses application context
    single { provideAuthenticationDatabase(androidContext()) }

    single<UserRepository> { DefaultUserRepository(get(), get(), get(), get(), get()) }
    single<VehicleRepository> { DefaultVehicleRepository(get(), get(), get()) }

    // The qualifier is part of the lookup key, so consumers must request Interceptor with this
    // same "user_interceptor" name.
    single<Interceptor>(qualifier = StringQualifier("user_interceptor")) { UserInterceptor(get(), get(), get()) }
}


internal fun provideAuthenticationDatabase(
    app: Context
): AuthenticationDatabase {
    // With destructive fallback, a schema version change that has no matching migration drops and
    // recreates the tables instead of failing, which erases locally stored data.
    return Room.databaseBuilder(
        app,
        AuthenticationDatabase::class.java,
        "is_authentication_database"
    ).fallbackToDestructiveMigration().build()
}
