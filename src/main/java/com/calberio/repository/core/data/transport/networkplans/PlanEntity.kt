package com.calberio.repository.core.data.transport.networkplans

/**
 * A lastSavedTimestamp of 0 means no saved version, as toPlan reads it.
 */
data class PlanEntity(
    val label: String,
    val link: String,
    val lastModifiedAt: Long? = null,
    val sizeInMb: Double?=null,
    val source: String? = null,
    val categoryLabel: String? = null,
    val categoryCode: Int? = null,
    val lastSavedTimestamp: Long? = null
)
