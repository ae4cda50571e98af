package com.calberio.repository.core.koin

import androidx.room.Room
import com.calberio.repository.core.api.OauthService
import com.calberio.repository.core.data.token.DefaultTokenRepository
import com.calberio.repository.core.data.token.TokenDatabase
import com.calberio.repository.core.data.token.TokenLocalDataSource
import com.calberio.repository.core.data.token.TokenRemoteDataSource
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * OAuth tokens. The OAuth service has a client of its own: the app's client adds the tokens to
 * every request, so it cannot be the one that fetches them. Needs ISCrypto, SharedPreferences,
 * BaseUrlString.Oauth and the "basicAuthToken" String from other modules.
 */
@JvmField
val tokenModule = module {
    single { createWebService<OauthService>(OkHttpClient(), get<BaseUrlString.Oauth>()) }
    single {
        Room.databaseBuilder(androidContext(), TokenDatabase::class.java, "is_token_database")
            .fallbackToDestructiveMigration()
            .build()
    }
    single { TokenRemoteDataSource(get()) }
    single { TokenLocalDataSource(get(), get()) }
    single<TokenRepository> { DefaultTokenRepository(get(named("basicAuthToken")), get(), get(), get()) }
}

fun getTokenModule() = tokenModule
