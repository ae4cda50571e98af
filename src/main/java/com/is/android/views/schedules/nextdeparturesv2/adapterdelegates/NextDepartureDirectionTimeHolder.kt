/*
 * Shows a departure's destination and wait time in a card row. A tap reports the bound item and
 * its position when an interaction is supplied. The interaction is fixed for the holder's
 * lifetime, and each bind replaces the click listener.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.calberio.core.ui.transport.UpcomingDepartureView
import com.calberio.model.core.data.place.RealTimeStatus
import com.`is`.android.R

class NextDepartureDirectionTimeHolder(itemView: View, private val interaction: NextDepartureDirectionTimeItemInteraction?) : RecyclerView.ViewHolder(itemView) {

    /**
     * Inflates the card layout without attaching it, because RecyclerView adds the row itself.
     */
    constructor(inflater: LayoutInflater, parent: ViewGroup, interaction: NextDepartureDirectionTimeItemInteraction?) : this(
        inflater.inflate(R.layout.next_departures_direction_time_item, parent, false), interaction
    )

    internal var root: View = itemView.findViewById<CardView>(R.id.next_departure_direction_item_item_root)
    internal var destinationText: TextView = itemView.findViewById(R.id.destination_text)
    internal var timeText: UpcomingDepartureView = itemView.findViewById(R.id.time_text)

    fun bindView(item: NextDepartureDirectionTimeAdapterItem) {
        with(item.nextDeparture) {
            this@NextDepartureDirectionTimeHolder.destinationText.text = destinationdisplay
            // An unrecognised realtime value, for which tryFrom yields null, is shown as
            // THEORETIC.
            this@NextDepartureDirectionTimeHolder.timeText.setSchedule(RealTimeStatus.tryFrom(realtime) ?: RealTimeStatus.THEORETIC, info, departurewait)
        }

        // With a null interaction no click listener is ever set, so taps on the card do nothing.
        interaction?.let {
            // adapterPosition is read at click time, not at bind time. If the row is being removed
            // it can be RecyclerView.NO_POSITION.
            this.root.setOnClickListener { _ -> it.onItemClicked(item, adapterPosition) }
        }
    }
}
