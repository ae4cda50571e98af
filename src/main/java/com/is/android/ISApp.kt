/*
 * Application entry point that builds the Koin dependency graph and then runs one-time startup
 * work in a fixed order: content and cache setup, logging, analytics, notification channels,
 * journey alarms, first-launch tracking and a new user session. Feature-gated modules are added to
 * the graph only when their feature is enabled. The companion object keeps process-wide state
 * (context, package name, tag manager) for callers with no context of their own, and wraps
 * Firebase topic calls so their exceptions are logged rather than thrown. The instance also gives
 * the user agent, network id and device id to the interfaces it implements.
 */
package com.`is`.android

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.calberio.bicollector.koin.getBiCollectorModule
import com.calberio.core.data.notification.NotificationChannelManager
import com.calberio.core.data.session.UserSession
import com.calberio.core.feature.RoadMapFeature
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.core.koin.getCoreModule
import com.calberio.core.koin.network.getNetworkModule
import com.calberio.core.util.Feature
import com.calberio.core.util.hasFeature
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.feature.transport.getTransportModule
import com.calberio.log.Timber
import com.calberio.repository.core.koin.getCoreModule as getRepositoryCoreModule
import com.calberio.repository.core.koin.getTokenModule
import com.calberio.repository.journey.koin.getJourneyModule
import com.calberio.repository.proximity.koin.getProximityModule
import com.calberio.repository.searchplace.koin.getPlaceModule
import com.calberio.sdktagmanager.koin.getSdkTagManagerModule
import com.calberio.tagmanager.TagManager
import com.calberio.tagmanager.tags.MixPanelTags
import com.`is`.android.data.local.CacheWebService
import com.`is`.android.domain.network.NetworkIds
import com.`is`.android.favorites.FavoritesConfigurationProvidingApp
import com.`is`.android.favorites.koin.getFavoriteModule
import com.`is`.android.nornetor.getNornetorModule
import com.`is`.android.helper.tracking.mixpanel.MixPanelAdapter
import com.calberio.core.util.location.FusedLocationClient
import com.`is`.android.infrastructure.receiver.JourneyNotificationAlarm
import com.`is`.android.koin.getRemoteDataSourceModule
import com.`is`.android.sharedextensions.getSharedBool
import com.`is`.android.sharedextensions.hasParameter
import com.`is`.android.tools.CrashlyticsTree
import com.`is`.android.tools.ReleaseTree
import com.`is`.android.tools.logInfoDevice
import com.`is`.android.views.getMainActivityModule
import com.`is`.android.views.aroundmev3.getProximityModuleOld
import com.`is`.android.views.disruptions.getDisruptionModule
import com.`is`.android.views.disruptions.boards.getDisruptionsBoardsModule
import com.`is`.android.views.guiding.getGuidingModule
import com.`is`.android.views.home.bottomsheet.getBottomSheetModule
import com.`is`.android.views.home.koin.getMapLineModule
import com.`is`.android.views.launchnews.getLaunchNewsModule
import com.`is`.android.views.menu.getMenuModule
import com.`is`.android.views.passwordreset.getUpdatePasswordModule
import com.`is`.android.views.passwordreset.passwordchanged.getPasswordChangedModule
import com.`is`.android.views.roadmapv2.getRoadMapModule
import com.`is`.android.views.rocket.koin.getRocketModule
import com.`is`.android.views.schedules.getScheduleModule
import com.`is`.android.views.schedules.airports.getFlightsModule
import com.`is`.android.views.schedules.favoritesv2.getFavoriteNextDepartureModule
import com.`is`.android.views.serveractionviews.getServerActionViewModule
import com.`is`.android.views.settings.getSettingsModule
import com.`is`.android.views.thematicmap.getThematicMapModule
import com.`is`.android.views.usefullinks.getUsefulLinkModule
import com.`is`.android.views.user.getUserModule
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

open class ISApp : MultiDexApplication(), FavoritesConfigurationProvidingApp, ISAppSourceProvider {

    /**
     * Resolved lazily through Koin on first access, so it can only be read after startKoin in
     * onCreate has run.
     */
    private val userSession: UserSession by inject()

    val locationClient: FusedLocationClient by inject()

    override fun onCreate() {
        super.onCreate()
        // Set before any other startup step, because the companion's Firebase helpers and other
        // static callers read this context.
        ISApp.applicationContext = applicationContext
        ISApp.packageName = applicationContext.packageName
        startKoin {
            androidContext(this@ISApp)
            modules(getKoinModules())
        }

        // Contents must be initialised before provideNetworkId is called, since that method reads
        // the network from it.
        Contents.init()
        CacheWebService.init(applicationContext)
        configureTimber()
        logInfoDevice(this)
        // Needs Koin to be started already, because it takes the TagManager from the Koin graph.
        configureTags()

        configureNotificationChannels()
        initJourneyAlarms(this)

        // Passes true as the default, so a missing flag counts as a first launch.
        if (getSharedBool(this, "is_first_launch", true)) {
            onAppFirstOpen()
            tagManager.track(MixPanelTags.FIRST_OPEN.tag)
        }
        // Runs last. This is the first use of the lazy userSession, which needs Koin to be
        // started.
        userSession.createNewSession()
    }

    // Optional feature modules are loaded by reflection, as their classes may be absent from the build
    @Suppress("UNCHECKED_CAST")
    private fun classAsKoinModule(name: String): List<Module> {
        // Class.forName throws if the class is absent, so callers check the feature first.
        // newInstance needs a public no-argument constructor. The cast is unchecked, so a class
        // that doesn't implement KoinModuleInterface only fails when koinModules() is called.
        return (Class.forName(name) as Class<KoinModuleInterface>).newInstance().koinModules()
    }

    private fun getAuthKoinModules(): List<Module> {
        // Returns an empty list when the feature is off, so the + chain in getKoinModules can
        // always concatenate it.
        return if (hasFeature(applicationContext, Feature.Authentication)) {
            classAsKoinModule("com.calberio.authentication.koin.AuthenticationServiceModules")
        } else emptyList()
    }

    private fun getMaasKoinModules(): List<Module> {
        return if (hasFeature(applicationContext, Feature.Maas)) {
            classAsKoinModule("com.calberio.maas.koin.MaasServiceModules")
        } else emptyList()
    }

    private fun getHomeAroundMeKoinModules(): List<Module> {
        return if (hasFeature(applicationContext, Feature.HomeAroundMe)) {
            // With HomeAroundMe on and MapCluster off, this gives the modules of the two base
            // classes plus an empty list. The cluster class is loaded only when both flags are on.
            classAsKoinModule("com.calberio.homearoundme.koin.HomeAroundMeModules") +
                classAsKoinModule("com.calberio.homearoundme.koin.HomeAroundMeMapModule") +
                if (hasFeature(applicationContext, Feature.HomeAroundMe.MapCluster)) {
                    classAsKoinModule("com.calberio.homearoundme.koin.HomeAroundMeClusterModule")
                } else emptyList()
        } else emptyList()
    }

    private fun getRideSharingKoinModules(): List<Module> {
        return if (hasFeature(applicationContext, Feature.Ridesharing)) {
            classAsKoinModule("com.calberio.ridesharing.koin.RideSharingServiceModule")
        } else emptyList()
    }

    private fun getRoadMapKoinModules(): List<Module> {
        return if (hasFeature(applicationContext, RoadMapFeature)) {
            classAsKoinModule("com.calberio.roadmap.koin.RoadMapServiceModule")
        } else emptyList()
    }

    /**
     * Open so a subclass can replace the whole module set. The fixed core list comes first, and
     * each optional group adds nothing when its feature is off.
     */
    open fun getKoinModules() = listOf(
        getCoreModule(),
        getSdkTagManagerModule(),
        getTokenModule(),
        getRepositoryCoreModule(),
        getAppModule(),
        getNetworkModule(),
        getFavoriteModule(),
        getRemoteDataSourceModule(),
        getMainActivityModule(),
        getUserModule(),
        getRoadMapModule(),
        getSettingsModule(),
        getLaunchNewsModule(),
        getDisruptionModule(),
        getProximityModuleOld(),
        getFavoriteNextDepartureModule(),
        getBottomSheetModule(),
        getUpdatePasswordModule(),
        getPasswordChangedModule(),
        getGuidingModule(),
        getNornetorModule(),
        getDisruptionsBoardsModule(),
        getUsefulLinkModule(),
        getScheduleModule(),
        getFlightsModule(),
        getThematicMapModule(),
        getServerActionViewModule(),
        getProximityModule(),
        getPlaceModule(),
        getJourneyModule(),
        getMenuModule(),
        getRocketModule(),
        getMapLineModule(),
        getTransportModule()
    ) +
        getAuthKoinModules() +
        getMaasKoinModules() +
        getHomeAroundMeKoinModules() +
        getRideSharingKoinModules() +
        getRoadMapKoinModules() +
        getBiCollectorModule()

    private fun configureNotificationChannels() {
        // Notification channels exist only from API 26 (O), so on older versions no channel is
        // registered.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            with(NotificationChannelManager(this)) {
                // The disruption and plan-download channels are added every time. The other
                // channels depend on resource flags, parameters or the network id.
                addDisruptionChannel()
                if (hasParameter(R.bool.has_journeys_alarm_notifications)) {
                    addFavoriteJourneyChannel()
                }
                if (Parameters.isRidesharingMode(this@ISApp)) {
                    addCarPoolingChannel()
                }
                if (Parameters.hasGuiding(this@ISApp)) {
                    addGuidingChannel()
                }
                if (NetworkIds.isGiro()) {
                    addTodChannel()
                }
                addPlanDownloadChannel()
                // Called once, after every channel has been added, so channels added after this
                // call would not be registered here.
                create()
            }
        }
    }

    private fun initJourneyAlarms(context: Context) {
        // Defaults to true, so a user who never opened the setting still gets journey alarms.
        val hasEnabledJourneyNotification = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getBoolean("pref_journey_notification", true)
        // Both the build-level resource flag and the user preference must be true before alarms
        // are recreated.
        if (context.resources.getBoolean(R.bool.has_journeys_alarm_notifications) && hasEnabledJourneyNotification) {
            JourneyNotificationAlarm(context).recreateAll(null, null)
        }
    }

    private fun configureTimber() {
        // Both trees are planted, so each log call reaches release logging and Crashlytics.
        Timber.plant(ReleaseTree())
        Timber.plant(CrashlyticsTree())
    }

    open fun configureTags() {
        // Also stores the instance in the companion, which is what getNullableTagManager checks.
        tagManager = getKoin().get()
        tagManager.addAdapter(MixPanelAdapter(this, resources.getString(R.string.mixpanel_token)))
    }

    /**
     * Empty hook that subclasses override. It runs before the FIRST_OPEN event is tracked.
     */
    open fun onAppFirstOpen() {}

    override fun attachBaseContext(base: Context) {
        // Runs before onCreate, so the locale is set on the base context before any resource is
        // read.
        super.attachBaseContext(LocaleHelper.setDefaultLocale(base))
    }

    override fun provideUserAgent(): String {
        // For example, manufacturer MAKER and model PHONE give "Android-1-(MAKER-PHONE)".
        return "Android-1-(" + Build.MANUFACTURER + "-" + Build.MODEL + ")"
    }

    override fun provideNetworkId(): Int {
        return Contents.get().network.id
    }

    companion object {
        /**
         * Assigned in onCreate or through the appContext setter. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var applicationContext: Context

        lateinit var packageName: String

        /**
         * Exposed as a static to Java callers. Setting it also updates packageName, so the two
         * stay in step.
         */
        @JvmStatic
        var appContext: Context
            get() = applicationContext
            set(context) {
                applicationContext = context
                packageName = context.packageName
            }

        lateinit var tagManager: TagManager

        fun getNullableTagManager(): TagManager? {
            // Lets callers run before configureTags without hitting
            // UninitializedPropertyAccessException. They get null instead.
            return if (this::tagManager.isInitialized) tagManager else null
        }

        fun get(context: Context): ISApp {
            // Throws ClassCastException if the process's application object is not an ISApp.
            return context.applicationContext as ISApp
        }

        fun configureFirebase() {
            // Initialises Firebase before subscribing, since FirebaseMessaging.getInstance() needs
            // an initialised FirebaseApp.
            logException {
                FirebaseApp.initializeApp(applicationContext)
                firebaseSubscribeTopic()
            }
        }

        fun firebaseSubscribeTopic() {
            logException {
                FirebaseMessaging
                    .getInstance()
                    .subscribeToTopic(Parameters.getTopicName(applicationContext) ?: return)
            }
        }

        fun firebaseUnSubscribeTopic() {
            logException {
                FirebaseMessaging
                    .getInstance()
                    .unsubscribeFromTopic(Parameters.getTopicName(applicationContext) ?: return)
            }
        }

        private inline fun logException(block: () -> Unit) {
            // Only Exception is caught and logged, so Errors still propagate to the caller.
            try {
                block()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun userAgentProvider(): String {
        // Gives the same string as provideUserAgent, so both interfaces report one user agent.
        return provideUserAgent()
    }

    override fun deviceIdProvider(): String {
        // Reads the ANDROID_ID secure setting, whose value depends on the device.
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
    }
}
