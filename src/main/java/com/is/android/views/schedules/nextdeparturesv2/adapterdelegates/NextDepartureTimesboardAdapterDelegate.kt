/*
 * Plugs timeboard rows into a delegating list adapter. isForViewType claims any
 * NextDepartureTimeboardsAdapterItem, onCreateViewHolder builds the nested holder, and
 * onBindViewHolder rebinds it in full. The holder shows the line icon, the destination, the train
 * number, the departure wait and a boarding point. The boarding point appears only when it is
 * non-empty. Tapping a row passes the schedule time to the shared interaction.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.core.ui.transport.UpcomingDepartureView
import com.calberio.model.core.data.place.RealTimeStatus
import com.`is`.android.R
import com.`is`.android.components.drawable.line.LineIconViewV2
import com.`is`.android.views.schedules.nextdeparturesv2.model.NextDepartureTimeboardsAdapterItem
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

class NextDepartureTimesboardAdapterDelegate(private val inflater: LayoutInflater,
                                             private val interaction: NextDepartureTimesboardInteraction
) : AbsListItemAdapterDelegate<NextDepartureTimeboardsAdapterItem, NextDepartureAdapterInterface, NextDepartureTimesboardAdapterDelegate.NextDepartureTimesboardViewHolder>() {
    /**
     * Only the item's type decides, and items and position are ignored. Each list entry of this
     * class is therefore drawn by this delegate.
     */
    override fun isForViewType(item: NextDepartureAdapterInterface, items: MutableList<NextDepartureAdapterInterface>, position: Int): Boolean {
        return item is NextDepartureTimeboardsAdapterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): NextDepartureTimesboardViewHolder =
        NextDepartureTimesboardViewHolder(inflater, parent, interaction)

    /**
     * Payloads are ignored, so even a partial change notification redraws every view of the row.
     */
    override fun onBindViewHolder(item: NextDepartureTimeboardsAdapterItem, viewHolder: NextDepartureTimesboardViewHolder, payloads: MutableList<Any>) =
        viewHolder.bindView(item)

    /**
     * The itemView default inflates the timeboard layout from the given inflater and parent
     * without attaching it. This lets the delegate pass only three arguments.
     */
    class NextDepartureTimesboardViewHolder(inflater: LayoutInflater, parent: ViewGroup, private val interaction: NextDepartureTimesboardInteraction,
                                            itemView: View = inflater.inflate(R.layout.next_departures_timesboard_item_v2, parent, false)
    ) : RecyclerView.ViewHolder(itemView) {

        private var livTrainIcon: LineIconViewV2 = itemView.findViewById(R.id.livIconTrain)
        private var tvStationName: TextView = itemView.findViewById(R.id.tvNomStation)
        private var tvTrainNumber: TextView = itemView.findViewById(R.id.tvNumTrain)
        private var upcomingDeparture: UpcomingDepartureView = itemView.findViewById(R.id.upcomingDeparture)
        private var boardingPointText: TextView = itemView.findViewById(R.id.boardingPoint)


        fun bindView(item: NextDepartureTimeboardsAdapterItem) {
            val schedulesDirect = item.schedulesDirect
            livTrainIcon.build(schedulesDirect.line.id, schedulesDirect.line.lineColor, schedulesDirect.line.textLineColor, schedulesDirect.line.sname, schedulesDirect.line.imageTimestamp, schedulesDirect.line.imageName)
            tvStationName.text = "> ${schedulesDirect.time.destinationdisplay}"
            upcomingDeparture.setSchedule(RealTimeStatus.tryFrom(item.schedulesDirect.time.realtime) ?: RealTimeStatus.THEORETIC, item.schedulesDirect.time.info, item.schedulesDirect.time.departurewait)
            // Unlike the direct holder, the train number view is never hidden. A missing name just
            // leaves it without text.
            tvTrainNumber.text = schedulesDirect.time.vehiclejourneyname
            // Both a null and an empty boarding point end in GONE. GONE must also be set
            // explicitly because a reused row may still show the last item's boarding point.
            schedulesDirect.time?.boardingPoint?.let { boardingPoint ->
                if (boardingPoint.isNullOrEmpty()) {
                    boardingPointText.visibility = View.GONE
                } else {
                    boardingPointText.visibility = View.VISIBLE
                    boardingPointText.text = schedulesDirect.time.boardingPoint
                }
            } ?: kotlin.run {
                boardingPointText.visibility = View.GONE
            }

            // Set again on each bind so the listener captures the current item. Only its time
            // object, not the whole item, goes to the interaction.
            itemView.setOnClickListener {
                interaction.onItemClicked(item.schedulesDirect.time)
            }
        }
    }
}
