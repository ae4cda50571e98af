package com.`is`.android.domain.disruptions

import android.os.Parcelable
import com.`is`.android.domain.network.location.line.Line
import kotlinx.android.parcel.Parcelize

/**
 * Disruptions and lines of a subnetwork
 */
@Parcelize
data class SubNetworkTimeSortedLinesDisruptionsRaw(
    val id: String = "",
    val name: String = "",
    val disruptions: SubNetworkInnerTimeSortedDisruptionsState = SubNetworkInnerTimeSortedDisruptionsState(),
    val lines: List<Line> = emptyList()
): Parcelable
