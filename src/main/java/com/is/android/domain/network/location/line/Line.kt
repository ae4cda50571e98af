package com.`is`.android.domain.network.location.line

import android.os.Parcelable
import com.calberio.model.core.data.transport.SubNetwork
import com.google.gson.annotations.SerializedName
import com.`is`.android.domain.disruptions.SubNetworkInnerTimeSortedDisruptionsState
import kotlinx.android.parcel.Parcelize

/** A line of the network as the app shows it: names, colours, mode and disruption state. */
@Parcelize
data class Line(
    var id: String = "",
    var mode: String? = null,
    @SerializedName("sName") var sname: String? = null,
    @SerializedName("lName") var lname: String? = null,
    @SerializedName("color") var lineColor: String? = null,
    @SerializedName("textColor") var textLineColor: String? = null,
    var imageTimestamp: String? = null,
    var imageName: String? = null,
    var subnetworkname: String? = null,
    var disruptions: SubNetworkInnerTimeSortedDisruptionsState? = null
) : Parcelable {
    /** The colours under the setter names of the favourite lines' row. */
    fun setColor(color: String?) { lineColor = color }

    fun setTextcolor(color: String?) { textLineColor = color }

    /** The colours and sub-network under the names a road map's step reads. */
    val coloururl get() = lineColor
    val textcoloururl get() = textLineColor
    val subNetwork get() = subnetworkname?.let { SubNetwork(it, it) }

    companion object {
        /** A line known only by what a disruption tells of it. */
        @JvmStatic
        fun createUnknownLine(info: LineInfo) = Line(info.id, info.mode, info.sName, info.lName, info.color, info.textColor)
    }
}

/** A line as a disruption names it. */
@Parcelize
data class LineInfo(
    val id: String = "",
    val mode: String? = null,
    val sName: String? = null,
    val lName: String? = null,
    val color: String? = null,
    val textColor: String? = null
) : Parcelable
