/*
 * Fetches one plan's map file from the repository's file store on the IO dispatcher, and turns any
 * exception thrown by the store into a Result.Error instead of letting it propagate.
 */
package com.calberio.feature.transport.networkplans.domain

import com.dropbox.android.external.store4.get
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.repository.core.data.transport.networkplans.MapFileQuery
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanRepository
import com.calberio.sdk.result.Result
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPlanDataUseCase(
    private val repo: NetworkPlanRepository
) {
    suspend operator fun invoke(location: String, plan: PlanInfo.Plan): Result<File> {
        return withContext(Dispatchers.IO) {
            try {
                // The store4 get extension suspends until the store yields data, and throws if the
                // store yields an error.
                repo.mapFile.get(MapFileQuery(location = location, plan = plan))
            } catch (t: Throwable) {
                Result.Error(t)
            }
        }
    }
}
