/*
 * Turns tracked SDK tag events into BITag records handed to SendTagsBIUseCase, and schedules
 * CoroutineBIWorker to run periodically. Creating the delegate enqueues the unique periodic
 * request, which runs only with a connected network. Each track call then collects string
 * key/value pairs from the tags on an IO coroutine and passes the resulting BITag to the injected
 * use case.
 */
package com.calberio.bicollector

import android.content.Context

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.calberio.bicollector.usecases.SendTagsBIUseCase
import com.calberio.bicollector.worker.CoroutineBIWorker
import com.calberio.log.Timber
import com.calberio.model.bicollector.data.BIContent
import com.calberio.model.bicollector.data.BITag
import com.calberio.sdk.models.ISTag
import com.calberio.sdktagmanager.SDKTagDelegate

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject

class BITagDelegate : SDKTagDelegate, KoinComponent {

    /**
     * Resolved lazily from Koin on first access inside track, then reused by this delegate.
     */
    val sendTagsBILocal by inject<SendTagsBIUseCase>()

    private val constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    /**
     * Fifteen minutes is the shortest interval WorkManager allows for periodic work.
     */
    private val biWorkerRequest =
        PeriodicWorkRequest.Builder(CoroutineBIWorker::class.java, 15L, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

    /**
     * The periodic request is enqueued as unique work, so an existing schedule is kept rather than
     * duplicated.
     */
    init {
        // Stored tags are uploaded periodically by the worker once a network is available
        WorkManager
            .getInstance(getKoin().get<Context>())
            .enqueueUniquePeriodicWork(
                CoroutineBIWorker::class.java.name,
                ExistingPeriodicWorkPolicy.KEEP,
                biWorkerRequest
            )
    }

    override fun track(key: String, type: String?, tags: List<ISTag<*>>?, updatePeople: Boolean) {
        // track returns before the tag is stored, because the work runs in a new coroutine on the
        // IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            val contents = mutableListOf<BIContent>()
            // A null tag list gives an empty contents list, and tags with a null key or value are
            // dropped; for example, tags (a, 1) and (b, null) give contents [BIContent("a", "1")].
            tags?.forEach {
                it.key?.let { tagKey ->
                    it.value?.toString()?.let { value ->
                        contents.add(BIContent(tagKey, value))
                    }
                }
            }
            key.let { BITag(it, contents) }.also {
                Timber.d("Storing tag for BI $it")
                sendTagsBILocal.invoke(it)
            }
        }
    }
}
