/*
 * Background job that syncs tags in one bounded batch. It reads every id from the repository,
 * syncs up to MAX_BATCH_SIZE of them in list order, and deletes an id only after its sync returns
 * Success. On Error it only logs, so the tag stays with the repository. It always reports success,
 * whatever the outcome of each sync.
 */
package com.calberio.bicollector.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.calberio.bicollector.usecases.DeleteTagBIUseCase
import com.calberio.bicollector.usecases.GetBITagIdsUseCase
import com.calberio.bicollector.usecases.SyncTagBIUseCase
import com.calberio.log.Timber

import kotlin.LazyThreadSafetyMode

import org.koin.core.KoinComponent
import org.koin.core.get

class CoroutineBIWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

    companion object {
        const val MAX_BATCH_SIZE = 150
    }

    /**
     * Each use case is resolved from Koin on first use, and NONE mode puts no lock around that
     * lookup.
     */
    val syncTagBI by lazy(LazyThreadSafetyMode.NONE) { get<SyncTagBIUseCase>() }

    val getBITagIds by lazy(LazyThreadSafetyMode.NONE) { get<GetBITagIdsUseCase>() }

    val deleteTagBI by lazy(LazyThreadSafetyMode.NONE) { get<DeleteTagBIUseCase>() }

    override suspend fun doWork(): ListenableWorker.Result {
        val listTagIds = getBITagIds.invoke()

        // Sync at most MAX_BATCH_SIZE tags, deleting each one once it was sent
        for (index in 0 until listTagIds.size.coerceAtMost(MAX_BATCH_SIZE)) {
            // With 200 ids, indices 0 to 149 are synced and the other 50 are not touched in this
            // run.
            val tagId = listTagIds[index]
            when (syncTagBI.invoke(tagId)) {
                is com.calberio.sdk.result.Result.Success -> deleteTagBI.invoke(tagId)
                is com.calberio.sdk.result.Result.Error -> Timber.d("Couldn't send BI tags")
            }
        }
        return ListenableWorker.Result.success()
    }
}
