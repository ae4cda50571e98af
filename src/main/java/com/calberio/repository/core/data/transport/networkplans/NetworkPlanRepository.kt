/*
 * Exposes a keyless Store for the plan list and a Store that resolves a MapFileQuery to a file.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.dropbox.android.external.store4.Store
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.sdk.result.Result
import java.io.File

interface NetworkPlanRepository {
    val maps: Store<Unit, Result<List<PlanInfo>>>
    val mapFile: Store<MapFileQuery, Result<File>>
}
