/*
 * Fills one recycled row with a direct schedule: the line badge, an optional vehicle journey name,
 * the destination and the wait until departure. bindView reads everything from
 * item.schedulesDirect, which holds the line and the departure time. The secondary constructor
 * inflates the row layout, and the primary one finds its views once. Each later bind only updates
 * those views.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calberio.core.ui.transport.UpcomingDepartureView
import com.calberio.model.core.data.place.RealTimeStatus
import com.`is`.android.R
import com.`is`.android.components.drawable.line.LineIconViewV2

class NextDepartureDirectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * attachToRoot is false because RecyclerView adds the row itself, while the parent still
     * supplies layout params.
     */
    constructor(inflater: LayoutInflater, parent: ViewGroup) : this(
        inflater.inflate(R.layout.next_departures_direct_item, parent, false)
    )

    private var lineIconViewV2 = itemView.findViewById<LineIconViewV2>(R.id.line_icon_view)
    private var vehicleJourneyNameText = itemView.findViewById<TextView>(R.id.vehicle_journey_name_text)
    internal var destinationText = itemView.findViewById<TextView>(R.id.destination_text)
    internal var timeText = itemView.findViewById<UpcomingDepartureView>(R.id.time_text)

    fun bindView(item: NextDepartureDirectAdapterItem) {
        val schedulesDirect = item.schedulesDirect
        this.lineIconViewV2.build(
            schedulesDirect.line.id,
            schedulesDirect.line.lineColor,
            schedulesDirect.line.textLineColor,
            schedulesDirect.line.sname,
            schedulesDirect.line.imageTimestamp,
            schedulesDirect.line.imageName
        )
        val time = schedulesDirect.time
        // Both branches set visibility because holders are reused, so a row hidden for an earlier
        // item must be shown again.
        if (time.vehiclejourneyname.isNullOrEmpty()) {
            vehicleJourneyNameText.visibility = View.GONE
        } else {
            vehicleJourneyNameText.visibility = View.VISIBLE
            vehicleJourneyNameText.text = time.vehiclejourneyname
        }
        // Destination is shown with a "> " prefix, so a null destinationdisplay appears as ">
        // null".
        destinationText.text = "> " + time.destinationdisplay
        // If tryFrom yields null for the realtime value, the row is shown as THEORETIC instead.
        timeText.setSchedule(
            RealTimeStatus.tryFrom(time.realtime) ?: RealTimeStatus.THEORETIC,
            time.info, time.departurewait
        )
    }
}
