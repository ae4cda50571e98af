/*
 * Wires the ride-sharing feature into Koin. Use cases are built from repositories, and view models
 * receive those use cases plus platform objects. The module is appended to the repository-layer
 * ridesharingModule and exposed through KoinModuleInterface. Use cases are factories, so each
 * injection gets a new instance, while Resources is one shared single. Koin resolves dependencies
 * when an instance is created, not when it is declared, so the order of definitions inside the
 * block does not matter.
 */
package com.calberio.ridesharing.koin

import android.app.Application
import android.content.res.Resources
import com.calberio.authentication.domain.logout.LogOutUserUseCase
import com.calberio.authentication.domain.profile.DeleteAccountUseCase
import com.calberio.authentication.domain.profile.EditPreferencesUseCase
import com.calberio.authentication.domain.profile.GetUserDocumentStatusUseCase
import com.calberio.authentication.domain.profile.GetUserFlowUseCase
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.authentication.data.vehicle.VehicleRepository
import com.calberio.repository.ridesharing.data.ads.AdsRepository
import com.calberio.repository.ridesharing.data.community.CommunityRepository
import com.calberio.repository.ridesharing.data.notifications.RidesharingNotificationRepository
import com.calberio.repository.ridesharing.data.userjourney.UserJourneyRepository
import com.calberio.repository.ridesharing.koin.ridesharingModule
import com.calberio.ridesharing.domain.ArchiveNotificationUseCase
import com.calberio.ridesharing.domain.GetActiveWeekUseCase
import com.calberio.ridesharing.domain.GetCommunitiesUseCase
import com.calberio.ridesharing.domain.GetRideSharingUserJourneyUseCase
import com.calberio.ridesharing.domain.GetRideSharingUserJourneysUseCase
import com.calberio.ridesharing.domain.GetRidesharingNotificationsUseCase
import com.calberio.ridesharing.domain.GetRidesharingAdsUseCase
import com.calberio.ridesharing.domain.GetUserRideSharingUseCase
import com.calberio.ridesharing.domain.ReadNotificationUseCase
import com.calberio.ridesharing.domain.ReadNotificationsUseCase
import com.calberio.ridesharing.domain.profile.vehicle.AddVehicleUseCase
import com.calberio.ridesharing.domain.profile.vehicle.DeleteVehicleUseCase
import com.calberio.ridesharing.domain.profile.vehicle.GetVehicleByIdUseCase
import com.calberio.ridesharing.domain.profile.vehicle.UpdateVehicleUseCase
import com.calberio.ridesharing.ui.notifications.NotificationViewModel
import com.calberio.ridesharing.ui.profile.display.RideSharingUserProfileViewModel
import com.calberio.ridesharing.ui.profile.edit.UserVehicleUpdateViewModel
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

class RideSharingServiceModule : KoinModuleInterface {
    /**
     * Returns the same top-level list on every call, so loading it registers this feature's
     * definitions together with the repository-layer ones.
     */
    override fun koinModules(): List<Module> = rideSharingModule
}

/**
 * The plus operator joins this module with the imported ridesharingModule into one List<Module>;
 * the two names differ only in letter case.
 */
val rideSharingModule: List<Module> = module {

    viewModel {
        // Koin fills the four untyped get() calls from the constructor's parameter types, so each
        // of those types needs a definition in some loaded module.
        NotificationViewModel(get<Application>(), get(), get(), get(), get())
    }

    factory { GetUserRideSharingUseCase(get<UserRepository>()) }
    factory { GetRidesharingNotificationsUseCase(get<RidesharingNotificationRepository>()) }
    factory { ReadNotificationsUseCase(get<RidesharingNotificationRepository>()) }
    factory { ReadNotificationUseCase(get<RidesharingNotificationRepository>()) }
    factory { ArchiveNotificationUseCase(get<RidesharingNotificationRepository>()) }

    // Registered under the app-level use case types
    factory<com.`is`.android.domain.usecases.GetRidesharingAdsUseCase>(override = true) {
        // With override = true, a definition of the same app-level type that is already loaded is
        // replaced rather than rejected as a duplicate, so requests for that type receive this
        // module's implementation.
        GetRidesharingAdsUseCase(get<AdsRepository>())
    }
    factory<com.`is`.android.domain.usecases.GetRideSharingUserJourneysUseCase>(override = true) {
        GetRideSharingUserJourneysUseCase(get<UserJourneyRepository>())
    }
    factory<com.`is`.android.domain.usecases.GetActiveWeekUseCase>(override = true) {
        GetActiveWeekUseCase(get<UserJourneyRepository>())
    }
    factory<com.`is`.android.domain.usecases.GetRideSharingUserJourneyUseCase>(override = true) {
        GetRideSharingUserJourneyUseCase(get<UserJourneyRepository>())
    }

    // Requires androidContext to be set when Koin starts; otherwise this definition fails the
    // first time Resources is requested.
    single { androidContext().resources }

    viewModel {
        RideSharingUserProfileViewModel(
            get<Resources>(),
            get<AppNetworkManager>(),
            get<GetUserRideSharingUseCase>(),
            get<GetCommunitiesUseCase>(),
            get<GetUserDocumentStatusUseCase>(),
            get<EditPreferencesUseCase>(),
            get<GetUserFlowUseCase>(),
            get<LogOutUserUseCase>(),
            get<DeleteAccountUseCase>()
        )
    }

    // Reads go through UserRepository's ride-sharing user, while add, update and delete go through
    // VehicleRepository.
    factory { GetVehicleByIdUseCase(get<UserRepository>()) }
    factory { AddVehicleUseCase(get<VehicleRepository>()) }
    factory { UpdateVehicleUseCase(get<VehicleRepository>()) }
    factory { DeleteVehicleUseCase(get<VehicleRepository>()) }

    // vehicleId arrives as a creation parameter, so callers must supply it when requesting this
    // view model, for example with parametersOf; a null is passed on unchanged.
    viewModel { (vehicleId: Long?) ->
        UserVehicleUpdateViewModel(
            vehicleId,
            get<GetVehicleByIdUseCase>(),
            get<AddVehicleUseCase>(),
            get<UpdateVehicleUseCase>(),
            get<DeleteVehicleUseCase>()
        )
    }

    factory { GetCommunitiesUseCase(get<CommunityRepository>()) }
} + ridesharingModule
