package com.`is`.android.domain

import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.SubNetworkTimeSortedLinesDisruptionsRaw
import com.`is`.android.domain.disruptions.TimeSortedLinesDisruptions

/** The disruption boards: lines by subnetwork with the ids of their disruptions, and the disruptions themselves. */
data class LineTimeSortedLinesDisruptionsResponse(
    val subNetworks: List<SubNetworkTimeSortedLinesDisruptionsRaw> = emptyList(),
    val disruptions: List<LinesDisruption> = emptyList()
) {
    /** A line's current and future disruptions; null when no subnetwork holds the line. */
    fun getLineDisruptions(lineId: String?): TimeSortedLinesDisruptions? {
        val line = subNetworks.flatMap { it.lines }.firstOrNull { it.id == lineId } ?: return null
        val byId = disruptions.associateBy { it.id }
        return TimeSortedLinesDisruptions(
            line.disruptions?.currents.orEmpty().mapNotNull { byId[it.id] },
            line.disruptions?.futures.orEmpty().mapNotNull { byId[it.id] }
        )
    }
}
