/*
 * Caches transit network plans: a database holds plan rows, and each plan's PDF sits on disk under
 * a name hashed from its URL and optional timestamp. getNetworkMaps streams the rows as PlanInfo
 * results grouped by source and category. write replaces the rows with a remote list in one
 * transaction, keeping the saved timestamp of each surviving link. savePlanBytes writes a file,
 * records its timestamp and removes the previous one's file, while loadPlan finds it again. Both
 * go through filenameFor, so saving and loading must pass the same URL and timestamp.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.calberio.log.Timber
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.Result

import java.io.File
import java.security.MessageDigest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class LocalNetworkPlanDataSource(private val database: TransportDatabase) {

    fun getNetworkMaps() = database.networkPlanDao()
        .allStream()
        .map {
            // Rows are grouped by source, then by categoryCode within that source, so each
            // PlanInfo covers one source and category pair.
            it.groupBy { it.source }
                .values
                .map { it.groupBy { it.categoryCode }.values.toList() }
                .flatten()
                .filterNot { it.isNullOrEmpty() }
                .map {
                    // Empty groups are filtered out above, so first() always has a row; the
                    // group's source, label and code are taken from that row.
                    val planSource = it.first().source!!
                    it.toPlanInfo(
                        PlanInfo.Source.fromIgnoreCase(planSource),
                        it.first().categoryLabel,
                        it.first().categoryCode
                    )
                }
        }
        .map { Result.Success(it) as Result<List<PlanInfo>> }
        .flowOn(Dispatchers.IO)

    suspend fun write(maps: List<PlanInfo>) = withContext(Dispatchers.IO) {
        // Local rows whose link matches no map URL in any incoming plan are deleted.
        val remoteLinks = maps.flatMap { it.maps }.map { it.url }
        // Read once before the transaction; used both for the delete list and for the timestamps
        // carried over below.
        val existingInLocal = database.networkPlanDao().all()
        val deleteList = existingInLocal.filterNot {
            it.link in remoteLinks
        }


        database.runInTransaction(Runnable {
            deleteList.forEach {
                database.networkPlanDao().delete(it)
            }

            maps.flatMap { it.toPlanEntityList() }.let {
                // Keep the saved timestamps of the plans that were stored before
                val retainedTimestamps = existingInLocal
                    .filterNot { it.lastSavedTimestamp == null }
                    .map { it.link to it.lastSavedTimestamp!! } .toMap()


                // A link stored with timestamp 1700 is reinserted with 1700; a link not stored
                // before, or stored without one, gets null.
                it.forEach { plan ->
                    val existingTimestamp = retainedTimestamps[plan.link]
                    database.networkPlanDao().insert(
                        plan.copy(lastSavedTimestamp = existingTimestamp)
                    )
                }
            }
        })
    }

    suspend fun deleteAll() = withContext(Dispatchers.IO) {
        database.runInTransaction(object : Runnable {
            override fun run() {
                // Only rows are removed; plan files on disk are left in place.
                database.networkPlanDao()
                    .all()
                    .forEach { plan ->
                        database.networkPlanDao().delete(plan)
                    }
            }
        })
    }

    /**
     * @param location Expects path to file directory
     */
    private fun getFileForPlan(location: String,
                              planUrl: String,
                              planTimestamp: Long?) : File {
        val fileName = filenameFor(planUrl, planTimestamp)
        return File("$location/$fileName")
    }

    /**
     * Save a new plan
     */
    suspend fun savePlanBytes(location: String,
                              planUrl: String,
                              planTimestamp: Long?,
                              bytes: ByteArray) = coroutineScope {
        withContext(Dispatchers.IO) {
            Timber.i("Trying to figure out if we should delete something")
            val existing = database.networkPlanDao().get(planUrl)
            val lastTimestamp = existing?.lastSavedTimestamp

            Timber.i("Attempting to save plans")
            val oldFile = getFileForPlan(location, planUrl, planTimestamp)
            val newFile = getFileForPlan(location, planUrl, planTimestamp)

            if (planTimestamp != null) {
                if (!newFile.exists()) {
                    newFile.createNewFile()
                }
                newFile.writeBytes(bytes)
            } else {
                if (!oldFile.exists()) {
                    oldFile.createNewFile()
                }
                oldFile.writeBytes(bytes)
            }

            // A null timestamp is recorded as 0.
            database.networkPlanDao().updateLastSaved(planUrl, planTimestamp ?: 0)


            Timber.i("Deleting old saved file if needed")
            // With 5 stored and 8 saved now, the file named for 5 is deleted; with 0 stored, the 0
            // maps back to null, so the untimestamped file is deleted; equal values delete
            // nothing.
            lastTimestamp?.takeIf { it != (planTimestamp ?: 0) }?.let {
                getFileForPlan(location, planUrl, it.takeIf { it != 0L }).delete()
            }
        }
    }

    fun loadPlan(location: String,
                 planUrl: String,
                 planTimestamp: Long?) : Result<File> {
        Timber.i("Trying to find $location/$planUrl?ts=$planTimestamp")
        var file = getFileForPlan(location, planUrl, planTimestamp)

        // A missing timestamped file falls back to the file saved without a timestamp.
        if (planTimestamp != null) {
            if (!file.exists()) {
                file = getFileForPlan(location, planUrl, null)
            }
        }

        return if (!file.exists()) {
            Timber.i("Don't have it")
            Result.Error(NoDataException("File was never loaded"))
        } else {
            Timber.i("We do, actually.")
            Result.Success(file)
        }
    }

    companion object {
        fun filenameFor(planUrl: String, planTimestamp: Long?): String {
            // takeIf applies to the suffix only, so the key is the URL alone when there is no
            // timestamp, or e.g. "url?ts=3"; its MD5 is written as 32 hex digits plus ".pdf".
            val planKey = planUrl + "?ts=$planTimestamp".takeIf { planTimestamp != null }.orEmpty()
            return MessageDigest.getInstance("MD5")
                .apply { update(planKey.toByteArray()) }
                .digest()
                .joinToString("") { "%02x".format(it) } + ".pdf"
        }
    }
}
