/*
 * Downloads network map plans in the background as a started foreground service and tells the user
 * when they are ready. Each start command carries one plan in intent extras written by createArgs.
 * onStartCommand rebuilds the plan, ignores it if the same URL is already downloading, and hands
 * it to GetPlanDataUseCase on an IO coroutine. Two shared lists track the URLs in flight and the
 * files finished in the current batch, and the service stays in the foreground until no URL is
 * left in flight. Successes are summed up in one notification and failures show a toast.
 */
package com.calberio.feature.transport.networkplans.domain

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.calberio.feature.transport.R
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.data.transport.networkplans.MapFileQuery
import com.calberio.sdk.result.getOrNull
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@Suppress("ComplexCondition")
internal class MapDownloaderService : Service() {

    /**
     * Koin resolves this lazily, on the first download rather than when the service is created.
     */
    private val downloader by inject<GetPlanDataUseCase>()

    // Both lists are read and changed only under the lock of ongoingDownloads, since downloads
    // start on the main thread and end on IO threads.
    private val downloadedFiles = mutableListOf<Pair<String, File>>()
    private val ongoingDownloads = mutableListOf<String>()

    /**
     * Built once and reused for every download, so concurrent downloads share one indeterminate
     * entry under downloadOngoingNotificationId.
     */
    private val downloadNotification by lazy {
        NotificationCompat.Builder(this, "MAP_DOWNLOAD_CHANNEL")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(resources.getString(R.string.plans_download_ongoing))
            .setProgress(0, 0, true)
            .build()
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "ReturnCount")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The command ends without a download when the intent is null, or when getExternalFilesDir
        // gives no directory just below. The url and label extras must be present, or the !!
        // throws.
        if (intent == null) return START_NOT_STICKY

        // -1 in the extras means the value is missing
        val query = getFileLocation(this)?.path?.let { location ->
            MapFileQuery(
                location = location,
                plan = PlanInfo.Plan(
                    url = intent.getStringExtra(ARGS_PLAN_URL)!!,
                    label = intent.getStringExtra(ARGS_PLAN_LABEL)!!,
                    savedFileName = intent.getStringExtra(ARGS_PLAN_SAVED_LOCATION),
                    lastModifiedAt = intent.getLongExtra(ARGS_PLAN_LAST_MODIFIED, -1).takeIf { it != -1L },
                    sizeInMb = intent.getDoubleExtra(ARGS_PLAN_SIZE, -1.0).takeIf { it != -1.0 },
                )
            )
        } ?: return START_NOT_STICKY
        // A URL already in flight is ignored, so starting the same plan twice runs one download.
        // Every path returns START_NOT_STICKY, so the system does not restart the service after
        // killing it.
        if (synchronized(ongoingDownloads) { ongoingDownloads.contains(query.plan.url) }) return START_NOT_STICKY

        Toast.makeText(this, resources.getString(R.string.plans_download_detail, query.plan.label), Toast.LENGTH_SHORT).show()
        // Registering the URL and entering the foreground share one lock. A download finishing on
        // an IO thread therefore cannot find the list empty and leave the foreground between the
        // two steps.
        synchronized(ongoingDownloads) {
            ongoingDownloads.add(query.plan.url)
            startForeground(downloadOngoingNotificationId, downloadNotification)
        }
        CoroutineScope(Dispatchers.IO).launch {

            // The result is later read only through getOrNull, so any failure is handled the same
            // as a missing file.
            val fileResult = downloader.invoke(location = query.location, plan = query.plan)
            val notificationManager = ContextCompat.getSystemService(this@MapDownloaderService, NotificationManager::class.java)

            // The URL is released before the result is handled. When it was the last one, the
            // ongoing notification is removed and the service leaves the foreground.
            synchronized(ongoingDownloads) {
                ongoingDownloads.remove(query.plan.url)
                if (ongoingDownloads.isEmpty()) {
                    notificationManager?.cancel(downloadOngoingNotificationId)
                    @Suppress("DEPRECATION") // Force stop foreground service when there is no more pending download needed
                    stopForeground(true)
                }
            }

            val file = fileResult.getOrNull()
            // Example: plans A and B download together. When A finishes, the notification shows a
            // count of 1 with an open action. When B finishes, it replaces that notification (same
            // ID) with a count of 2 listing both, and no action.
            val pushedNotification = if (file != null) synchronized(ongoingDownloads) {
                downloadedFiles += query.plan.label to file
                if (notificationManager != null) {
                    notificationManager.notify(
                        downloadDoneNotificationId,
                        makeDownloadCompleteNotification(fileNames = downloadedFiles)
                    )
                    true
                } else false
            } else false

            // The error toast also appears when the download succeeded but no NotificationManager
            // was available. It is posted to the main looper because a Toast needs a Looper
            // thread.
            if (!pushedNotification) {
                Handler(application.mainLooper).post {
                    Toast.makeText(
                        this@MapDownloaderService,
                        resources.getString(R.string.plans_download_error, query.plan.label),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // The batch list is emptied only once nothing is in flight, so files finished during
            // overlapping downloads build up into one summary.
            synchronized(ongoingDownloads) { if (ongoingDownloads.isEmpty()) downloadedFiles.clear() }
        }

        return START_NOT_STICKY
    }

    /**
     * Started-only service; binding returns no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    /**
     * The title counts the files and the text joins their labels with commas. The open action is
     * added only for exactly one file, since the pending intent targets a single file.
     */
    private fun makeDownloadCompleteNotification(fileNames: List<Pair<String, File>>): Notification {
        val builder = NotificationCompat.Builder(this, "MAP_DOWNLOAD_CHANNEL")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(resources.getString(R.string.plans_download_count, fileNames.size))
            .setContentText(fileNames.joinToString { (name, _) -> name })
        if (fileNames.size == 1) {
            val openIntent = getIntentToOpen(this, fileNames.first().second)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so each new
            // single-file notification replaces the previous target.
            val pendingIntent = PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.addAction(0, resources.getString(R.string.open_with), pendingIntent)
        }
        return builder.build()
    }

    companion object {

        const val ARGS_PLAN_URL = "plan_url"
        const val ARGS_PLAN_LABEL = "plan_label"
        const val ARGS_PLAN_SAVED_LOCATION = "plan_saved_location"
        const val ARGS_PLAN_SIZE = "plan_size"
        const val ARGS_PLAN_LAST_MODIFIED = "plan_last_modified"

        /**
         * Distinct IDs let cancelling the ongoing notification leave the completion notification
         * in place.
         */
        private const val downloadOngoingNotificationId = 144578
        private const val downloadDoneNotificationId = 1666744
        private const val expectedMimeType = "application/pdf"

        /**
         * Writes the extras that onStartCommand reads back; url and label must be non-null there.
         */
        fun createArgs(intent: Intent, plan: PlanInfo.Plan) {
            intent.putExtra(ARGS_PLAN_URL, plan.url)
            intent.putExtra(ARGS_PLAN_LABEL, plan.label)
            intent.putExtra(ARGS_PLAN_SAVED_LOCATION, plan.savedFileName)
            intent.putExtra(ARGS_PLAN_SIZE, plan.sizeInMb)
            intent.putExtra(ARGS_PLAN_LAST_MODIFIED, plan.lastModifiedAt)
        }

        /**
         * Shares the file as a content URI from the app's FileProvider at authority
         * "<package>.provider", typed as PDF with read permission granted. It is wrapped in a
         * chooser so the user picks a viewer.
         */
        fun getIntentToOpen(context: Context, file: File): Intent {
            val providerString = "${context.packageName}.provider"
            val viewer = Intent(Intent.ACTION_VIEW)

            val providerUri = FileProvider.getUriForFile(context, providerString, file)
            viewer.setDataAndType(providerUri, expectedMimeType)
            viewer.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            return Intent.createChooser(viewer, context.getString(R.string.open_with))
        }

        /**
         * Null when shared storage is unavailable; callers then skip the download or the open.
         */
        fun getFileLocation(context: Context): File? = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)

        /**
         * The filename is resolved inside the app's external Documents folder. Nothing happens
         * when that folder is unavailable, and the file's existence is not checked.
         */
        fun openFile(context: Context, filename: String) {
            getFileLocation(context)?.let {
                val file = File(it, filename)
                context.startActivity(getIntentToOpen(context = context, file))
            }
        }
    }
}
