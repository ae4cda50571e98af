/*
 * Receives FCM pushes and routes each one. Payloads with the Airship metadata key go to Airship,
 * and Mixpanel payloads go to Mixpanel's helper. All other payloads become either a system
 * notification or a typed FcmMessage, followed by an in-process refresh broadcast. The service
 * binds to TrackingService in onCreate and unbinds in onDestroy, so typed messages can carry the
 * live navigation flag. A new token is forwarded to server registration, Airship and Mixpanel.
 * Server registration happens only for a connected user and records its outcome under the shared
 * preference "sent_toserver".
 */
package com.`is`.android.infrastructure.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calberio.core.util.Airship
import com.calberio.log.Timber
import com.calberio.repository.core.data.token.TokenRepository
import com.`is`.android.Contents
import com.`is`.android.ISApp
import com.`is`.android.data.remote.request.RegisterFCMTokenRequest
import com.`is`.android.helper.PushNotificationHelper
import com.`is`.android.infrastructure.services.TrackingService
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.injectOrNull
import org.koin.java.KoinJavaComponent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FcmListenerService : FirebaseMessagingService() {

    /**
     * Null when Koin has no Airship binding; Airship messages and token forwarding are then
     * skipped.
     */
    private val airship: Airship? by injectOrNull()

    /**
     * Written only by the serviceConnection callbacks; onMessageReceived reads trackingService
     * directly.
     */
    private var serviceBound = false
    private var trackingService: TrackingService? = null
    private var isNavigating = false

    //<editor-fold desc="Lifecycle">
    // Called before onStartCommand
    override fun onCreate() {
        super.onCreate()
        // Bind to Tracking Service to know if we are navigating.
        bindService(Intent(this, TrackingService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val from = message.from
        val data = message.data

        //Get urban airship push
        if (message.data.containsKey(AIRSHIP_KEY)) {
            airship?.processMessage(applicationContext, message)

        } else if (message.data.containsKey(MIXPANEL_KEY)) {
            MixpanelFCMMessagingService.showPushNotification(applicationContext, message.toIntent())

        } else {

            //Get extra data
            val type = data["type"]

            //Try to parse title and message from notification if data is empty
            if (data["title"].isNullOrEmpty()) {
                // An empty or missing title or message is filled from the notification block,
                // defaulting to "", so every builder below sees both keys.
                data["title"] = message.notification?.title?.let { it } ?: ""
            }

            if (data["message"].isNullOrEmpty()) {
                data["message"] = message.notification?.body?.let { it } ?: ""
            }
            Timber.d("FcmListenerService onMessageReceived From: $from type: $type")
            Timber.d("Message data : $data")
            Timber.d(data["title"])
            Timber.d(data["message"])

            // A known type picks the path: UNKNOWN gives an untyped notification, GIRO_PUSH_NOTIF
            // and DISRUPTION give a typed notification, and any other type becomes an FcmMessage.
            if (!type.isNullOrEmpty()) {
                val typeMessage = FcmMessageType.fromEnum(type)
                if (typeMessage == FcmMessageType.UNKNOWN) {
                    buildNotificationFromData(data, null)
                } else if (typeMessage == FcmMessageType.GIRO_PUSH_NOTIF || typeMessage == FcmMessageType.DISRUPTION) {
                    buildNotificationFromData(data, typeMessage)
                } else {
                    // Falls back to false while the binding is not yet connected or after it was
                    // lost.
                    val isNavigating = if (trackingService != null) trackingService!!.isNavigating else false
                    buildMessage(FcmMessage.Builder.withType(typeMessage)
                        .isNavigating(isNavigating)
                        .withMap(data).build())
                }
            } else {
                //On affiche les notifications reçue des topics FCM différament
                //si le payload data ne contient pas le type
                if (!from.isNullOrEmpty() && from.contains(FROM_TOPIC)) {
                    buildNotificationFromData(data, FcmMessageType.DISRUPTION)
                } else {
                    // An untyped payload that is not from a topic (a sender such as "/topics/news"
                    // contains FROM_TOPIC) is still shown as a disruption when it carries
                    // message_code.
                    if (data.containsKey("message_code")) {
                        buildNotificationFromData(data, FcmMessageType.DISRUPTION)
                    } else {
                        buildNotificationFromData(data, null)
                    }
                }
            }

            // Sent after every branch of this else, through LocalBroadcastManager, so only
            // receivers in this process get it.
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("notification-refresh-action"))
        }
    }

    /**
     * A null message does nothing. OUTCAR only sends the out-car notification; every other type
     * shows a notification and also sends message.intent as a normal system broadcast.
     */
    private fun buildMessage(message: FcmMessage?) {
        message?.let {
            if (it.messageType == FcmMessageType.OUTCAR) {
                message.sendOutCarNotification(applicationContext)
            } else {
                message.showNotification(applicationContext)
                applicationContext.sendBroadcast(message.intent)
            }
        }
    }

    /**
     * Server registration fetches the token again through FirebaseInstanceId rather than using s,
     * while Mixpanel receives s directly.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        updateTokenToServer()
        airship?.onNewToken(applicationContext)
        MixpanelFCMMessagingService.addToken(s)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the bindService call in onCreate.
        unbindService(serviceConnection)
    }
    //</editor-fold>

    //<editor-fold desc="Inner classes">
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            trackingService = null
            serviceBound = false
            isNavigating = false
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of another type leaves trackingService null, yet serviceBound is still set
            // to true.
            val binder: TrackingService.LocalBinder? = service as? TrackingService.LocalBinder
            trackingService = binder?.getService()
            serviceBound = true
            isNavigating = trackingService?.isNavigating ?: false
        }
    }
    //</editor-fold>

    companion object {

        const val FROM_TOPIC = "/topics"

        private const val MIXPANEL_KEY = "mp_message"
        private const val AIRSHIP_KEY = "com.urbanairship.metadata"
        /**
         * Companion state shared by all service instances. It starts at 1000 and increments per
         * posted notification, so each notification gets a new ID and does not replace an earlier
         * one.
         */
        private var notificationCounter = 1000

        /**
         * Resolved lazily from the global Koin instance on first use in sendRegistrationToServer.
         */
        private val tokenRepository: TokenRepository by KoinJavaComponent.getKoin().inject()

        fun buildNotificationFromData(data: Map<*, *>, type: FcmMessageType?) {
            val notifManager = ISApp.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = PushNotificationHelper.createNotificationFromData(data, type)

            notification?.let {
                // ORs sound, vibration and light defaults plus auto-cancel into whatever the
                // helper set, keeping its existing bits; a null notification posts nothing.
                it.defaults = it.defaults or Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS
                it.flags = it.flags or Notification.FLAG_AUTO_CANCEL

                notifManager.notify(notificationCounter++, notification)
            }
        }

        //<editor-fold desc="Public methods">

        /**
         * Send the firebase token to the server
         */
        @JvmStatic
        fun updateTokenToServer() {
            val firebaseInstanceId = FirebaseInstanceId.getInstance()
            // Asynchronous: a failed task or a null token is silently ignored.
            firebaseInstanceId.instanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.token?.let { sendRegistrationToServer(it) }
                }
            }
        }

        internal fun sendRegistrationToServer(token: String) {

            // runBlocking holds the calling thread (the Task completion listener, which runs on
            // the main thread by default) until the repository answers.
            if (runBlocking { !tokenRepository.hasConnectedUser() }) {
                //User is not logged in
                //do nothing
                Timber.d("User not connected to send FCM token")
                return
            }

            val preferences = PreferenceManager.getDefaultSharedPreferences(ISApp.appContext)

            val request = RegisterFCMTokenRequest().apply {
                this.token = token
            }

            setSenderId(request)

            Timber.d("<FCMTOKEN> registering token")
            Timber.d("<SENDERID> %s", request.senderId)

            Contents.get().instantService.registerFCMToken("android", request).enqueue(object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                    // A non-2xx response records false, the same as a network failure in
                    // onFailure.
                    preferences?.edit()?.putBoolean("sent_toserver", response.isSuccessful)?.apply()
                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    preferences?.edit()?.putBoolean("sent_toserver", false)?.apply()
                }
            })
        }
        //</editor-fold>

        //<editor-fold desc="Private methods">
        private fun setSenderId(registerFcmToken: RegisterFCMTokenRequest) {
            // Reads the sender ID from the default FirebaseApp's options, which requires
            // FirebaseApp to be initialized.
            val options = FirebaseApp.getInstance().options
            registerFcmToken.senderId = options.gcmSenderId
        }
        //</editor-fold>
    }
}
