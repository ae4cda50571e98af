package com.calberio.repository.ridesharing.koin

import com.calberio.repository.ridesharing.api.RidesharingNotificationService
import com.calberio.repository.ridesharing.data.ads.AdsRepository
import com.calberio.repository.ridesharing.data.ads.DefaultAdsRepository
import com.calberio.repository.ridesharing.data.community.CommunityRepository
import com.calberio.repository.ridesharing.data.community.DefaultCommunityRepository
import com.calberio.repository.ridesharing.data.notifications.DefaultRidesharingNotificationRepository
import com.calberio.repository.ridesharing.data.notifications.RidesharingNotificationRepository
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createJsonConverterFactory
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The ride-sharing repositories, on the User base URL and the app's HTTP client. */
val ridesharingModule = module {
    single {
        Retrofit.Builder()
            .baseUrl(get<BaseUrlString.User>().url)
            .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
            .client(get())
            .build()
            .create(RidesharingNotificationService::class.java)
    }
    single<RidesharingNotificationRepository> { DefaultRidesharingNotificationRepository(get()) }
    single<CommunityRepository> { DefaultCommunityRepository(userService(), get()) }
    single<AdsRepository> { DefaultAdsRepository(userService()) }
}

private inline fun <reified T> Scope.userService(): T = Retrofit.Builder()
    .baseUrl(get<BaseUrlString.User>().url)
    .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
    .client(get())
    .build()
    .create(T::class.java)
