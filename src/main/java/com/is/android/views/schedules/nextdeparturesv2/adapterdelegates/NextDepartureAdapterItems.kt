/*
 * Row classes and adapter delegates for the next-departures list. Each delegate claims the rows of
 * one class through isForViewType and hands the binding to its holder, so a row's class alone
 * decides its layout. The two fun interfaces are tap callbacks; the direction delegate passes its
 * interaction, which may be null, on to every holder it creates.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.model.NextDepartureTime
import com.`is`.android.views.schedules.nextdeparturesv2.model.SchedulesDirect
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

/** A departure of a line that runs one way from the stop. */
class NextDepartureDirectAdapterItem(val schedulesDirect: SchedulesDirect) : NextDepartureAdapterInterface

/** A departure in one of the line's directions. */
class NextDepartureDirectionTimeAdapterItem(val nextDeparture: NextDepartureTime) : NextDepartureAdapterInterface

/**
 * A fun interface, so a lambda can be passed; it receives the tapped row and its position.
 */
fun interface NextDepartureDirectionTimeItemInteraction {
    fun onItemClicked(item: NextDepartureDirectionTimeAdapterItem, position: Int)
}

/**
 * Receives the tapped departure on a timeboard.
 */
fun interface NextDepartureTimesboardInteraction {
    fun onItemClicked(time: NextDepartureTime)
}

/**
 * Keeps the inflater given at construction for every holder it creates.
 */
class NextDepartureDirectAdapterDelegate(private val inflater: LayoutInflater) :
    AbsListItemAdapterDelegate<NextDepartureDirectAdapterItem, NextDepartureAdapterInterface, NextDepartureDirectHolder>() {
    /**
     * Matches by class only, so a row's position in the list does not matter.
     */
    override fun isForViewType(item: NextDepartureAdapterInterface, items: MutableList<NextDepartureAdapterInterface>, position: Int) =
        item is NextDepartureDirectAdapterItem

    /**
     * Each new holder gets the delegate's inflater and the parent it is inflated into.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = NextDepartureDirectHolder(inflater, parent)

    /**
     * Payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(item: NextDepartureDirectAdapterItem, holder: NextDepartureDirectHolder, payloads: MutableList<Any>) =
        holder.bindView(item)
}

/**
 * A null interaction is allowed; NextDeparturesFragment passes null.
 */
class NextDepartureDirectionTimeAdapterDelegate(private val inflater: LayoutInflater, private val interaction: NextDepartureDirectionTimeItemInteraction?) :
    AbsListItemAdapterDelegate<NextDepartureDirectionTimeAdapterItem, NextDepartureAdapterInterface, NextDepartureDirectionTimeHolder>() {
    /**
     * Matches by class only, so a row's position in the list does not matter.
     */
    override fun isForViewType(item: NextDepartureAdapterInterface, items: MutableList<NextDepartureAdapterInterface>, position: Int) =
        item is NextDepartureDirectionTimeAdapterItem

    /**
     * Every holder gets the same interaction, possibly null.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = NextDepartureDirectionTimeHolder(inflater, parent, interaction)

    /**
     * Payloads are ignored, so every bind is a full rebind.
     */
    override fun onBindViewHolder(item: NextDepartureDirectionTimeAdapterItem, holder: NextDepartureDirectionTimeHolder, payloads: MutableList<Any>) =
        holder.bindView(item)
}
