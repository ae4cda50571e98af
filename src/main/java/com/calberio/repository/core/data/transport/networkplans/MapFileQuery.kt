/*
 * Identifies one plan file by its storage location and the plan itself.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.calberio.model.core.data.plans.PlanInfo

data class MapFileQuery(
    val location: String,
    val plan: PlanInfo.Plan
)
