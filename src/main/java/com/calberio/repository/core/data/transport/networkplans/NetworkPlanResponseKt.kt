package com.calberio.repository.core.data.transport.networkplans

import com.calberio.log.Timber
import com.calberio.model.core.data.plans.PlanInfo

fun NetworkPlanResponse.toPlanInfo(source: PlanInfo.Source): PlanInfo {
    // Skip any plan that can't be parsed rather than failing the entire networkplans response
    return PlanInfo(
        source = source,
        name = name,
        code = code,
        maps = maps.mapNotNull { plan ->
            try {
                plan.toPlan()
            } catch (e: Exception) {
                Timber.w(e)
                // Returning null drops just this plan from maps.
                null
            }
        },
    )
}

/**
 * Throws NullPointerException when link or label is null, which toPlanInfo catches.
 */
fun SinglePlanResponse.toPlan() =
    PlanInfo.Plan(
        this.link!!,
        this.label!!,
        timestamp,
        sizeInMb
    )
