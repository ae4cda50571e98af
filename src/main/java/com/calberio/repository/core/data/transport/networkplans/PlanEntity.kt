/*
 * Room row in the network_plans table describing one plan, keyed by its link, so each link appears
 * once, plus optional category label and code.
 */
package com.calberio.repository.core.data.transport.networkplans

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "network_plans")
data class PlanEntity(
    val label: String,
    @PrimaryKey val link: String,
    val lastModifiedAt: Long? = null,
    val sizeInMb: Double?=null,
    val source: String? = null,
    val categoryLabel: String? = null,
    val categoryCode: Int? = null,
    val lastSavedTimestamp: Long? = null
)
