/*
 * Maps stored plan rows to PlanInfo and back: on reading, every plan shares the caller's source,
 * name and code; on writing, each row copies them.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.calberio.model.core.data.plans.PlanInfo

fun List<PlanEntity>.toPlanInfo(
    source: PlanInfo.Source,
    name: String?,
    code: Int?
): PlanInfo {
    return PlanInfo(
        source = source,
        name = name,
        code = code,
        maps = map { it.toPlan() },
    )
}

/**
 * The fifth argument is null when lastSavedTimestamp is null; otherwise filenameFor receives the
 * link and the timestamp, with 0 passed on as null.
 */
fun PlanEntity.toPlan(): PlanInfo.Plan = PlanInfo.Plan(
    link,
    label,
    lastModifiedAt,
    sizeInMb,
    lastSavedTimestamp
        ?.let { timestamp ->
            // A zero timestamp means no saved version
            LocalNetworkPlanDataSource.filenameFor(
                link,
                timestamp.takeIf { it != 0L },
            )
        },
)


/**
 * lastSavedTimestamp is never set here, so rows built by this function keep its null default.
 */
fun PlanInfo.toPlanEntityList(): List<PlanEntity> {
    return maps.map { plan ->
        PlanEntity(
            link = plan.url,
            label = plan.label,
            sizeInMb = plan.sizeInMb,
            lastModifiedAt = plan.lastModifiedAt,
            source = source.toString(),
            categoryCode = code,
            categoryLabel = name
        )
    }
}
