package com.`is`.android.views.disruptions.states.model

import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.network.location.line.Line

/** A row of a disruption-states list. */
interface DisruptionsStatesAdapterInterface

/** A line with its disruptions, in force now when [current], else to come. */
data class DisruptionsStatesFavLineDisruptionsAdapterItem(
    val line: Line,
    val disruptions: List<LinesDisruption>,
    val current: Boolean,
    val isRefreshingDisruptions: Boolean
) : DisruptionsStatesAdapterInterface
