/*
 * Declares two Koin module lists: one for the home screen's banners, floating button and view
 * model, and one for the around-me map's detail loaders and detail sheet view model. factory
 * builds a new instance on each request, and get() resolves each constructor argument by its type,
 * so every type a constructor asks for must be defined in some loaded module.
 */
package com.calberio.homearoundme.koin

import com.calberio.core.koin.KoinModuleInterface
import com.calberio.homearoundme.domain.DismissBannerUseCase
import com.calberio.homearoundme.domain.GetAllProximityMapItemsUseCase
import com.calberio.homearoundme.domain.GetBannersUseCase
import com.calberio.homearoundme.domain.GetCarSharingStationInfoUseCase
import com.calberio.homearoundme.domain.GetChargingStationInfoUseCase
import com.calberio.homearoundme.domain.GetClusteredLineStopPointInfoUseCase
import com.calberio.homearoundme.domain.GetKickScooterStationInfoUseCase
import com.calberio.homearoundme.domain.GetParkingInfoUseCase
import com.calberio.homearoundme.domain.GetProximityDetailedItemUseCase
import com.calberio.homearoundme.ui.aroundme.AroundMeDetailBottomSheetViewModel
import com.calberio.homearoundme.ui.home.DefaultHomeFabDelegate
import com.calberio.homearoundme.ui.home.HomeFabDelegate
import com.calberio.homearoundme.ui.home.HomeViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The home: its view model, banners and floating button. */
class HomeAroundMeModules : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(module {
        factory { GetBannersUseCase(get(), get()) }
        factory { DismissBannerUseCase(get()) }
        // Bound as HomeFabDelegate, so requests for the interface get this class, built with the
        // Android context given to Koin.
        factory<HomeFabDelegate> { DefaultHomeFabDelegate(androidContext()) }
        // Resources come from that Android context; get() resolves the other arguments.
        viewModel { HomeViewModel(get(), get(), get(), get(), get(), androidContext().resources, get()) }
    })
}

/** The around-me map: the details of the places its markers show. */
class HomeAroundMeMapModule : KoinModuleInterface {
    override fun koinModules(): List<Module> = listOf(module {
        factory { GetCarSharingStationInfoUseCase(androidContext().resources, get(), get(), get()) }
        factory { GetChargingStationInfoUseCase(androidContext().resources, get(), get(), get()) }
        factory { GetKickScooterStationInfoUseCase(androidContext().resources, get(), get(), get()) }
        factory { GetParkingInfoUseCase(androidContext().resources, get(), get(), get()) }
        factory { GetClusteredLineStopPointInfoUseCase(androidContext().resources, get(), get(), get()) }
        // The first four get() calls resolve the four info use cases defined above, so this
        // factory needs them in the same loaded module.
        factory { GetProximityDetailedItemUseCase(get(), get(), get(), get(), androidContext().resources, get(), get()) }
        factory { GetAllProximityMapItemsUseCase(get(), get()) }
        viewModel { AroundMeDetailBottomSheetViewModel(get(), get(), get(), get(), get()) }
    })
}
