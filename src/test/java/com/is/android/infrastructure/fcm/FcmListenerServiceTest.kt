/*
 * Drives FcmListenerService under Robolectric. One test registers a push token, and the others
 * feed it RemoteMessages built from key-value bundles through receive. The assertions read the
 * shadow NotificationManager, the application's broadcast intents and the stub server. setUp
 * rebinds the companion's lazy TokenRepository to the current test's Koin before every test. Koin
 * is stopped after each test, so every Koin lookup must happen within a test.
 */
package com.`is`.android.infrastructure.fcm

import android.app.Application
import com.calberio.testing.waitFor
import android.app.NotificationManager
import android.os.Bundle
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.data.notification.NotificationChannelManager
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import com.calberio.testing.loginNewUser
import com.calberio.testing.openTab
import com.calberio.testing.screen
import com.calberio.testing.startHome
import com.`is`.android.R
import com.google.firebase.messaging.RemoteMessage
import com.`is`.android.ISApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Context
import com.calberio.core.util.Airship
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.ridesharing.domain.profile.vehicle.AddVehicleUseCase
import com.calberio.ridesharing.ui.notifications.NotificationsFragment
import com.calberio.sdk.result.Result
import sun.misc.Unsafe

@RunWith(RobolectricTestRunner::class)
class FcmListenerServiceTest : KoinComponent {
    /**
     * This is the real application instance, shared by the shadows below.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The getter re-reads the shadow each time, so it sees notifications posted after earlier
     * reads.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The service's companion keeps the Koin of the first test that loads the class (the app has one): this test's. */
    @Before
    fun setUp() {
        // The lazy delegate of the companion's tokenRepository is stored in this static field.
        val delegate = FcmListenerService::class.java.getDeclaredField("tokenRepository\$delegate")
        // Unsafe is reached through its private singleton field, because its constructor is
        // closed.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        // The static slot is located by base and offset and then overwritten with a new lazy. This
        // write goes through even where reflection's set would refuse a final static field.
        unsafe.putObject(unsafe.staticFieldBase(delegate), unsafe.staticFieldOffset(delegate), lazy { get<TokenRepository>() })
    }

    @After
    fun tearDown() = stopKoin()

    /** A message as Firebase hands it to the service. */
    private fun receive(vararg data: Pair<String, String>, from: String = "sender") =
        Robolectric.buildService(FcmListenerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("from", from); data.forEach { (key, value) -> putString(key, value) } }))

    @Test
    fun `a connected user's push token is sent to the server and marked as sent`() {
        useStubs()
        ISApp.configureFirebase() // Firebase's own start-up provider, as its library's manifest would bring it
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)

        // No user token is stored yet, so nothing is marked as sent.
        FcmListenerService.sendRegistrationToServer("device-of-nobody")
        assertFalse(preferences.contains("sent_toserver"))

        // The stub registers a user and returns its access and refresh tokens.
        val tokens = Stubs.register()
        // The stored token has a 60 lifetime and Bearer type, so the service now counts as a
        // connected user.
        runBlocking { get<TokenRepository>().setUserToken(UserToken(tokens.getString("access_token"), tokens.getString("refresh_token"), 60, "user", "Bearer")) }
        FcmListenerService.sendRegistrationToServer("device-1")
        // The send finishes asynchronously, hence the wait on the preference.
        waitFor { preferences.contains("sent_toserver") }
        assertTrue(preferences.getBoolean("sent_toserver", false))
        // The stub lists every push token it has received.
        val registered = Stubs.call("stub/pushTokens").getJSONArray("registered")
        val tokensSent = (0 until registered.length()).map { registered.getJSONObject(it).getString("token") }
        assertTrue("device-1" in tokensSent)
        // The token sent before login never reached the server.
        assertFalse("device-of-nobody" in tokensSent)
    }

    @Test
    fun `a push message shows the app's notification and refreshes the open notifications tab`() {
        // The home screen starts with a newly logged-in user, and the notifications tab is opened
        // on it.
        val activity = startHome { loginNewUser(get()) }.get()
        activity.openTab(R.id.navigation_notification)
        waitFor { activity.screen is NotificationsFragment }
        val tab = activity.screen as NotificationsFragment
        // Waiting for the empty first load makes sure the later count of one comes from a refresh.
        waitFor { tab.viewModel.notificationsLiveData.value == emptyList<Any>() }
        // the server has news for the user (a vehicle added is a ride-sharing event), then pushes
        assertEquals(Result.Success(Unit), runBlocking { AddVehicleUseCase(get())(Vehicle(0, 4, "Clio", "red", "Renault", null)) })

        // The message carries no type and comes from a topic sender.
        receive("title" to "Car pooling", "message" to "Vehicle Renault added to your profile", from = "/topics/network-1")

        val shown = notifications.single()
        // An untyped message is shown on the disruption channel, with its message as the
        // notification text.
        assertEquals(NotificationChannelManager.DISRUPTION_CHANNEL_ID, shown.channelId)
        assertEquals("Vehicle Renault added to your profile", shown.extras.getCharSequence("android.text").toString())
        // The open tab reloads and now lists the vehicle event.
        waitFor { tab.viewModel.notificationsLiveData.value?.size == 1 }
    }

    @Test
    fun `typed messages are shown on their type's channel and broadcast to the screens, and empty ones show nothing`() {
        // A RIDESHARING type selects the car-pooling channel.
        receive("type" to "RIDESHARING", "title" to "New passenger", "message" to "Jane joins your trip")
        assertEquals(NotificationChannelManager.CAR_POOLING_CHANNEL_ID, notifications.single().channelId)
        // The same message is broadcast with FcmMessage.ACTION, and its text is carried in the
        // message extra.
        val broadcast = shadowOf(app).broadcastIntents.single { it.action == FcmMessage.ACTION }
        assertEquals("Jane joins your trip", broadcast.getStringExtra("message"))

        // An unknown type with no title or message adds no notification, so the count stays at
        // one.
        receive("type" to "UNKNOWN_KIND")
        assertEquals(1, notifications.size)
    }

    @Test
    fun `Airship's and Mixpanel's messages go to their own services, with no refresh of the app's screens`() {
        // A fake Airship replaces the app's binding and records every message handed to it.
        val toAirship = mutableListOf<RemoteMessage>()
        loadKoinModules(module {
            single<Airship> {
                object : Airship {
                    override val channelId: String? = null
                    override fun processMessage(context: Context, message: RemoteMessage) { toAirship += message }
                    override fun onNewToken(context: Context) = Unit
                }
            }
        })
        // The Airship metadata key routes the message to Airship, and the app posts nothing
        // itself.
        receive("com.urbanairship.metadata" to "{}", "title" to "Offer", "message" to "From Airship")
        assertEquals("From Airship", toAirship.single().data["message"])
        assertTrue(notifications.isEmpty())

        // A message with the mp_message key is shown, using that value as its text.
        receive("mp_message" to "From Mixpanel")
        assertEquals("From Mixpanel", notifications.single().extras.getCharSequence("android.text").toString())
        // Neither message led to an app broadcast, so no screen refreshes.
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == FcmMessage.ACTION })
    }
}
