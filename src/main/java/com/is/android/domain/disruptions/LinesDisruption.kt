package com.`is`.android.domain.disruptions

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.`is`.android.domain.network.location.line.LineInfo
import kotlinx.android.parcel.Parcelize

/** One disruption of the network, with the lines it affects; its messages are HTML. */
@Parcelize
data class LinesDisruption(
    override val id: String = "",
    override val category: String? = null,
    override val criticity: String? = null,
    override val title: String? = null,
    val messages: List<String>? = null,
    @SerializedName("issueDate") val updateDate: String? = null,
    val mainLine: LineInfo? = null,
    val lines: List<LineInfo> = emptyList()
) : Disruption, Parcelable {
    val message: String get() = messages.orEmpty().joinToString("<br/>")
}

/** A line's disruptions as the home's favourite lines read them. */
typealias LineTimeSortedLinesDisruptions = TimeSortedLinesDisruptions

/** A line's disruptions, split into those in force now and those to come. */
@Parcelize
data class TimeSortedLinesDisruptions(
    val currentDisruptions: List<LinesDisruption> = emptyList(),
    val futureDisruptions: List<LinesDisruption> = emptyList()
) : Parcelable {
    val allDisruptions: List<LinesDisruption> get() = currentDisruptions + futureDisruptions
}
