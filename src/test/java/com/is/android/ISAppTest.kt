/*
 * Checks ISApp's start under Robolectric. This covers the manifest's launcher activity with its
 * bottom bar and tabs, the locale taken from the settings, Firebase calls that log rather than
 * throw, the notification channels created, and the TagManager held by the app. Tests that show
 * screens first point the servers at the stubs with useStubs and set up WorkManager, then build
 * and set up the activity. The other tests call into the application object directly. The class is
 * a KoinComponent so that get() reads from the app's Koin context, and tearDown stops Koin after
 * each test.
 */
package com.`is`.android

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import android.view.View
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.data.notification.NotificationChannelManager
import com.calberio.core.data.notification.NotificationChannelManager.Companion.CAR_POOLING_CHANNEL_ID
import com.calberio.core.data.notification.NotificationChannelManager.Companion.DISRUPTION_CHANNEL_ID
import com.calberio.core.data.notification.NotificationChannelManager.Companion.FAVORITE_JOURNEY_CHANNEL_ID
import com.calberio.core.data.notification.NotificationChannelManager.Companion.GUIDING_CHANNEL_ID
import com.calberio.core.data.notification.NotificationChannelManager.Companion.PLAN_DOWNLOAD_CHANNEL_ID
import com.calberio.core.data.notification.NotificationChannelManager.Companion.TOD_CHANNEL_ID
import com.calberio.core.util.Feature
import com.calberio.log.Timber
import com.calberio.tagmanager.TagManager
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.`is`.android.helper.tracking.mixpanel.MixPanelAdapter
import java.util.Locale
import androidx.work.WorkManager
import com.`is`.android.views.CheckDataWorker
import androidx.fragment.app.FragmentActivity
import com.calberio.homearoundme.ui.home.HomeFragment
import com.calberio.ridesharing.ui.UserJourneysTabMenuFragment
import com.calberio.ridesharing.ui.notifications.NotificationsFragment
import com.`is`.android.views.MainActivity
import com.`is`.android.views.settings.general.SettingsFragment
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ISAppTest : KoinComponent {
    /**
     * The application that Robolectric creates for the test; channels is a getter, so each read
     * sees the channels the system holds at that moment.
     */
    private val app: ISApp = ApplicationProvider.getApplicationContext()
    private val channels get() = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }.toSet()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the launcher activity of the manifest starts with the bottom bar`() {
        useStubs()
        initWorkManager()
        // The activity is resolved from the manifest's launcher intent rather than named, so the
        // test follows whatever the manifest declares.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()

        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Five tabs, with the bar shown.
        assertEquals(5, bar.menu.size())
        assertEquals(View.VISIBLE, bar.visibility)
        // the first item, home, is mapped by the base mapper that the app's own hands it to
        assertTrue((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        // the start checks the stored items with the servers in the background
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(CheckDataWorker::class.java.name).get().isNotEmpty())
    }

    @Test
    fun `the notifications tab opens from the bottom bar`() {
        useStubs()
        initWorkManager()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_notification
        // Idling the main looper runs the tab switch's fragment transaction before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is NotificationsFragment)
    }

    @Test
    fun `a tab chosen from a screen opened in another tab shows that tab`() {
        useStubs()
        initWorkManager()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bar.selectedItemId = R.id.navigation_menu
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView
        // The last row laid out in the menu list opens the settings.
        menu.getChildAt(menu.childCount - 1).performClick() // settings
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SettingsFragment)

        // Switching tabs while the settings, opened from the menu tab, is shown.
        bar.selectedItemId = R.id.navigation_trips
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is UserJourneysTabMenuFragment)
    }

    @Test
    fun `the language chosen in the settings gives the app its locale`() {
        val default = Locale.getDefault()
        // The stored value "2" for the language is expected to give French.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_app_locale_language", "2").commit()

        // attachBaseContext is protected, so an anonymous subclass exposes it; attaching to app
        // runs the app's locale set-up on a fresh instance.
        val started = object : ISApp() { fun attach(base: Context) = attachBaseContext(base) }.apply { attach(app) }

        assertEquals(Locale("fr"), started.resources.configuration.locales[0])
        // The default locale changes for the whole process too, which is why it is restored right
        // after.
        assertEquals(Locale("fr"), Locale.getDefault())
        Locale.setDefault(default)
    }

    @Test
    fun `firebase failures are logged, never thrown`() {
        val errors = mutableListOf<Throwable?>()
        // Records the throwable of each error-level log.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, message: String?, t: Throwable?) { if (priority == Log.ERROR) errors += t }
        })
        // Firebase is reset to no apps; afterwards the test expects three logged errors and the
        // default app to exist.
        FirebaseApp.clearInstancesForTest()

        ISApp.firebaseSubscribeTopic()
        ISApp.configureFirebase()
        ISApp.firebaseUnSubscribeTopic()

        assertEquals(listOf(FirebaseApp.DEFAULT_APP_NAME), FirebaseApp.getApps(app).map { it.name })
        assertEquals(3, errors.size)
    }

    @Test
    fun `the start creates the channels of this build, car pooling when ride sharing is on`() {
        // The channels created by the application's own start in this test.
        assertEquals(setOf(DISRUPTION_CHANNEL_ID, FAVORITE_JOURNEY_CHANNEL_ID, PLAN_DOWNLOAD_CHANNEL_ID, CAR_POOLING_CHANNEL_ID), channels)

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(Feature.Ridesharing.preferenceName, true).commit()
        // A channel whose id "3" is not in the expected set; its absence afterwards shows that
        // configureNotificationChannels removes it.
        app.getSystemService(NotificationManager::class.java).createNotificationChannel(NotificationChannel("3", "old", NotificationManager.IMPORTANCE_LOW))
        // The method is private, so it is called through reflection on the running app.
        ISApp::class.java.getDeclaredMethod("configureNotificationChannels").apply { isAccessible = true }.invoke(app)

        assertEquals(setOf(DISRUPTION_CHANNEL_ID, FAVORITE_JOURNEY_CHANNEL_ID, PLAN_DOWNLOAD_CHANNEL_ID, CAR_POOLING_CHANNEL_ID), channels)
    }

    @Test
    fun `the guiding and TOD channels are both created`() {
        // Both channels are added before the single create() call; the check allows other channels
        // alongside them.
        NotificationChannelManager(app).apply { addGuidingChannel(); addTodChannel(); create() }

        assertTrue(channels.containsAll(listOf(GUIDING_CHANNEL_ID, TOD_CHANNEL_ID)))
    }

    @Test
    fun `the app's tag manager sends to MixPanel`() {
        // The companion's tagManager is the same instance that Koin serves.
        assertSame(get<TagManager>(), ISApp.tagManager)
        // adapters is a private field, read through reflection; MixPanel must be its one and only
        // adapter.
        val adapters = TagManager::class.java.getDeclaredField("adapters").apply { isAccessible = true }.get(ISApp.tagManager) as List<*>
        assertTrue(adapters.single() is MixPanelAdapter)
    }
}
