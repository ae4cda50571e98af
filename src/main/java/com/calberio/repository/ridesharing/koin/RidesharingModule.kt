/*
 * Koin singletons for ride-sharing. The notification service has its own definition, while the
 * community and ads services are built inline and are seen only by their own repository. Each
 * service comes from createWebService with an injected client and the User base URL.
 */
package com.calberio.repository.ridesharing.koin

import com.calberio.repository.ridesharing.api.RidesharingNotificationService
import com.calberio.repository.ridesharing.data.ads.AdsRepository
import com.calberio.repository.ridesharing.data.ads.DefaultAdsRepository
import com.calberio.repository.ridesharing.data.community.CommunityRepository
import com.calberio.repository.ridesharing.data.community.DefaultCommunityRepository
import com.calberio.repository.ridesharing.data.notifications.DefaultRidesharingNotificationRepository
import com.calberio.repository.ridesharing.data.notifications.RidesharingNotificationRepository
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import org.koin.dsl.module

/** The ride-sharing repositories, on the User base URL and the app's HTTP client. */
val ridesharingModule = module {
    single<RidesharingNotificationService> { createWebService(get(), get<BaseUrlString.User>()) }
    single<RidesharingNotificationRepository> { DefaultRidesharingNotificationRepository(get()) }
    // The second get() resolves the AppNetworkManager that the repository reads at each fetch.
    single<CommunityRepository> { DefaultCommunityRepository(createWebService(get(), get<BaseUrlString.User>()), get()) }
    single<AdsRepository> { DefaultAdsRepository(createWebService(get(), get<BaseUrlString.User>())) }
}
