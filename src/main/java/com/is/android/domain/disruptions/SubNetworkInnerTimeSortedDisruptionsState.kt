package com.`is`.android.domain.disruptions

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Disruption state of a line or network
 */
@Parcelize
data class SubNetworkInnerTimeSortedDisruptionsState(
    val level: String = "",
    val category: String = "",
    val criticity: String = "",
    /**
     * Current disruptions
     */
    val currents: List<SubNetworkInnerDisruptionId> = emptyList(),
    /**
     * Future disruptions
     */
    val futures: List<SubNetworkInnerDisruptionId> = emptyList()
): Parcelable
