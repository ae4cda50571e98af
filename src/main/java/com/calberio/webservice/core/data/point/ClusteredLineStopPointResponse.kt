package com.calberio.webservice.core.data.point

import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.core.data.StopPointResponse
import com.calberio.webservice.core.data.toStopPoint
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

/** A stop of the map: its name and the lines that leave from it, each at its stop point. */
data class ClusteredLineStopPointResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("lines") val lines: List<LineStopPointResponse>? = null
) {
    data class LineStopPointResponse(@SerializedName("line") val line: Line? = null, @SerializedName("stopPoint") val stopPoint: StopPointResponse? = null)
}

/** The stop [id] at [latLng], shown as [mode] (else its first line's); lines of a mode that the app doesn't know are left out. Throws on a stop without name or lines. */
fun ClusteredLineStopPointResponse.toClusteredLineStopPoint(id: String, latLng: LatLng, mode: Modes?): Place.ClusteredLineStopPoint {
    val lines = lines!!.filter { (it.line!!.mode as Modes?) != null }.map { Place.ClusteredLineStopPoint.LineStopPoint(it.line!!, it.stopPoint!!.toStopPoint()) }
    return Place.ClusteredLineStopPoint(id, latLng, name!!, mode ?: lines.first().line.mode, lines, lines.first().stopPoint, lines.first().stopPoint.typeActions)
}
