/*
 * Binds one public-transport step of a roadmap timeline into a recycled row, drawing the schedule
 * area, line icon, stop title, mode description, disruptions, arrival header, overflow menu and
 * primary action button. In bind, one container is emptied and the other is filled, so at most one
 * of the two schedule areas shows: mission codes and platforms, or upcoming departures. The filled
 * container gets its sub-layout inflated only when it has no child, and later binds reuse that
 * binding. The overflow menu list is rebuilt on each click from the step captured at the last
 * bind, and each menu item gets its listener from a base-class click helper.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.google.android.material.button.MaterialButton
import com.calberio.core.data.network.hasMissionPlatformsEnabled
import com.calberio.core.data.transport.getModeName
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.core.ui.transport.UpcomingDepartureView
import com.calberio.core.util.LineIconLoader
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.journey.data.model.Schedule
import com.calberio.repository.journey.data.model.realTimeStatus
import com.calberio.webservice.core.data.toPlaceTypeAction
import com.`is`.android.Parameters
import com.`is`.android.R
import com.`is`.android.databinding.RoadmapV2TimelineItemStepMissionCodeLayoutBinding
import com.`is`.android.databinding.RoadmapV2TimelineItemStepNextDepartureLayoutBinding
import com.`is`.android.domain.network.location.stop.Stop
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.Step
import com.`is`.android.sharedextensions.isNotEmpty
import com.`is`.android.sharedextensions.parseColor
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.`is`.android.views.roadmapv2.timeline.view.steps.basic.TimelineBasicStepViewHolder
import com.ncapdevi.fragnav.NavigationFragment

/**
 * ViewHolder representing the Public Transport Step timeline item
 */
open class TimelinePublicTransportStepViewHolder(private val parent: ViewGroup, layoutResId: Int = R.layout.roadmap_v2_timeline_item_pt_step_view) : TimelineBasicStepViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    /**
     * Binding of the departures sub-layout, assigned only when nextDepartureLayout is empty and a
     * new child is inflated. After hideRealTimeStatus it still points at the detached view until
     * the next inflate replaces it.
     */
    private var nextDepartureBinding: RoadmapV2TimelineItemStepNextDepartureLayoutBinding? = null
    /**
     * Binding of the mission-code sub-layout, with the same lifecycle as nextDepartureBinding but
     * tied to missionCodesLayout.
     */
    private var nextMissionCodesBinding: RoadmapV2TimelineItemStepMissionCodeLayoutBinding? = null

    /**
     * These properties are non-null and are looked up at construction, so any layout passed as
     * layoutResId must contain every one of these ids.
     */
    protected var endStepHeaderTitle: TextView = itemView.findViewById(R.id.end_step_header_title)
    protected var endStepLayout: LinearLayout = itemView.findViewById(R.id.end_step_header_layout)
    protected var timelineDisruptionsLayout: TimelineDisruptionsLayout = itemView.findViewById(R.id.step_alert_traffic_layout)
    protected var nextDepartureLayout: LinearLayout = itemView.findViewById(R.id.timelineStepNextDepartureLayout)
    protected var missionCodesLayout: LinearLayout = itemView.findViewById(R.id.timelineStepMissionCodeLayout)

    private val primaryButton: MaterialButton = itemView.findViewById(R.id.primary_button)
    private val lineIcon: ImageView = itemView.findViewById(R.id.lineIcon)
    private val stepMode: TextView = itemView.findViewById(R.id.step_mode)

    /**
     * Must run on every rebind. super.bindItem runs first so the base row state is set before the
     * step-specific parts, and the overflow listener is replaced each time so it captures the
     * current step, activity and listener.
     */
    fun bind(activity: AppCompatActivity?, fragment: NavigationFragment, step: PTStep, timelineStates: TimelineStates,
             timelineListener: RoadmapV2TimelineListener?, appNetworkManager: AppNetworkManager) {
        super.bindItem(step, timelineStates, timelineListener)

        val context = itemView.context

        // Mission codes and platforms when available, next departures otherwise
        val hasMissionPlatformsEnabled = appNetworkManager.network.hasMissionPlatformsEnabled()
        // True when at least one departure schedule has a non-blank vehicle name or platform lane,
        // e.g. [(" ", null), (null, "2")] gives true. A null from stop or null schedules yields
        // null, which "== true" turns into false.
        val hasMissionPlatforms = step.from?.schedules?.any {
            !it.vehicleName.isNullOrBlank() || !it.platformLane.isNullOrBlank()
        } == true

        // Mission info needs both the network flag and usable data; if either is missing, the row
        // falls back to plain departures.
        if (hasMissionPlatforms && hasMissionPlatformsEnabled) {
            hideRealTimeStatus()
            displayMissionPlatformInfo(context, step)
        } else {
            hideMissionPlatformInfo()
            displayRealTimeStatus(context, step)
        }

        // Line icon
        step.line.let { line ->
            val color = line.coloururl.parseColor(Color.WHITE)
            // An unparseable line colour falls back to white, and an unparseable text colour to
            // white, or to black when the background is white.
            val textColor = line.textcoloururl.parseColor(if (color == Color.WHITE) Color.BLACK else Color.WHITE)

            // The fallback colours are passed to the loader: an unparseable coloururl gives a
            // white background, so the text fallback becomes black.
            LineIconLoader.instance.loadLineDrawable(
                context = context,
                lineId = line.id,
                token = line.imageTimestamp,
                imageName = line.imageName,
                defaultColor = color,
                defaultTextColor = textColor,
                lineName = line.sname.orEmpty(),
                view = lineIcon
            )
        }
        // A missing from stop sets the title text to null, which shows as empty.
        stepTitle.text = step.fromStop?.name

        // Mode
        var descriptionText = buildString {
            // If the mode has no name resource, nothing is prefixed and the description can start
            // with a space. For example, mode "bus", sub-network "Express" and step name "12" give
            // "Bus Express 12".
            step.mode.getModeName()?.let { mode ->
                append(fragment.resources.getString(mode).capitalize())
            }

            step.line.subNetwork?.let { subNetwork ->
                val name = subNetwork.name
                // The sub-network is skipped when empty, when it equals the mode name ignoring
                // case (mode "Bus" with "BUS" is skipped), or when it is exactly "TRAMWAY". That
                // last comparison is case-sensitive.
                if (name.isNotEmpty() && name.toLowerCase() != step.mode.mode?.toLowerCase() && name != "TRAMWAY") {
                    append(" $name")
                }
            }

            if (step.name.isNotEmpty()) {
                append(" ${step.name}")
            }
        }

        stepMode.text = descriptionText

        // The current adapter position is passed to the disruptions layout together with the
        // shared timeline states.
        val position = adapterPosition

        // Roadmap disruptions
        timelineDisruptionsLayout.populateView(step, timelineStates, position)

        // The arrival header appears only when another mode follows. Its content description wraps
        // the formatted title in the arrival_to string.
        if (step.nextMode != null) {
            endStepHeaderTitle.text = TimelineViewHolderHelper.formatEndTitle(step)
            endStepHeaderTitle.contentDescription = context.resources.getString(R.string.arrival_to, endStepHeaderTitle.text)
            endStepLayout.visibility = View.VISIBLE
        } else {
            endStepLayout.visibility = View.GONE
        }

        // The icon is swapped only when the overflow view is an ImageView; other view types keep
        // their own look.
        if (stepOverflow is ImageView) {
            (stepOverflow as ImageView).setImageResource(R.drawable.ic_more_vert_grey_12dp)
        }

        /* Actions */
        val typeActions = step.actions?.toPlaceTypeAction()

        // Menu order is schedule, then the avoid items, then map, elevators and tertiary action.
        // For example, an editable first step that isn't the last step gives schedule, avoid line,
        // avoid arrival stop, map.
        stepOverflow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Without an activity the click does nothing, because BottomSheetMenu.show needs
                // one.
                activity ?: return

                val bottomSheetMenuItemList = mutableListOf<BottomSheetMenuItem>()

                // Display departures list
                bottomSheetMenuItemList.add(getScheduleMenuItem(step, timelineListener))

                // The avoid items are offered only for an editable step when
                // isTripPlannerViaNavigo is false. Departure-stop avoidance also needs a step that
                // isn't first, and arrival-stop avoidance one that isn't last.
                if (step.isEditable && !isTripPlannerViaNavigo) {
                    // We can modify the PT Step all methods
                    bottomSheetMenuItemList.add(getAvoidLineMenuItem(step, timelineListener))

                    if (!step.isFirstStep) {
                        // If Not first the user can avoid the Stop Origin
                        bottomSheetMenuItemList.add(getAvoidStopDepartureMenuItem(step, timelineListener))
                    }

                    if (!step.isLastStep) {
                        // If Not last the user can avoid the Stop Destination
                        bottomSheetMenuItemList.add(getAvoidStopArrivalMenuItem(step, timelineListener))
                    }
                }

                // Display Line on map
                bottomSheetMenuItemList.add(getSeeMapMenuItem(step, timelineListener))

                // Display elevators realtime information
                if ((hasElevatorRealTime(step.from) || hasElevatorRealTime(step.to))
                    && !Parameters.hasElevatorsCrowdsourcing(context)
                ) {
                    // This item is added when either end stop has real-time elevator data and
                    // elevator crowdsourcing is off in Parameters.
                    bottomSheetMenuItemList.add(getElevatorsMenuItem(context, step))
                }

                // Add tertiary action
                typeActions?.firstOrNull { it.type == Action.Type.TERTIARY }?.let {
                    // Only the first TERTIARY action becomes an item, and the menu list being
                    // built is handed to its click helper.
                    bottomSheetMenuItemList.add(
                        BottomSheetMenuItem(
                            R.drawable.ic_info_outline_black_24dp,
                            it.labelRes,
                            clickListener = tertiaryActionClick(it, this@TimelinePublicTransportStepViewHolder, bottomSheetMenuItemList)
                        )
                    )
                }

                BottomSheetMenu.show(activity, bottomSheetMenuItemList)
            }
        })

        // The button gets both the raw action responses and their converted form, tinted with the
        // line's raw colour string.
        primaryButton.setActionsButtons(
            actionResponses = step.actions,
            actions = typeActions,
            fragment = fragment,
            lineColor = step.line.coloururl
        )
    }

    /**
     * A null stop counts as having no elevator data.
     */
    internal fun hasElevatorRealTime(stop: Stop?): Boolean {
        return stop?.hasElevatorRealTimeOnStop() == true
    }

    /**
     * Each builder pairs an icon and label with the listener from the matching base-class click
     * helper. The avoid-stop helpers take the listener before the step.
     */
    internal fun getScheduleMenuItem(step: PTStep, timelineListener: RoadmapV2TimelineListener?): BottomSheetMenuItem =
        BottomSheetMenuItem(
            R.drawable.ic_schedule_black_24dp,
            R.string.roadmap_see_line_schedule,
            clickListener = scheduleMenuClick(step, timelineListener)
        )

    internal fun getAvoidLineMenuItem(step: PTStep, timelineListener: RoadmapV2TimelineListener?): BottomSheetMenuItem =
        BottomSheetMenuItem(
            R.drawable.ic_close_black_24dp,
            R.string.roadmap_avoid_line,
            clickListener = avoidLineClick(step, timelineListener)
        )

    internal fun getAvoidStopDepartureMenuItem(step: PTStep, timelineListener: RoadmapV2TimelineListener?): BottomSheetMenuItem =
        BottomSheetMenuItem(
            R.drawable.ic_close_black_24dp,
            R.string.roadmap_avoid_stop_departure,
            clickListener = avoidStopDepartureClick(timelineListener, step)
        )

    internal fun getAvoidStopArrivalMenuItem(step: PTStep, timelineListener: RoadmapV2TimelineListener?) =
        BottomSheetMenuItem(
            R.drawable.ic_close_black_24dp,
            R.string.roadmap_avoid_stop_arrival,
            clickListener = avoidStopArrivalClick(timelineListener, step)
        )

    internal fun getSeeMapMenuItem(step: PTStep, timelineListener: RoadmapV2TimelineListener?) =
        BottomSheetMenuItem(
            R.drawable.ic_roadmap_map,
            R.string.roadmap_menu_see_map,
            clickListener = seeMapClick(timelineListener, step)
        )

    internal fun getElevatorsMenuItem(context: Context, step: PTStep): BottomSheetMenuItem =
        BottomSheetMenuItem(
            R.drawable.ic_route_equip,
            R.string.roadmap_elevators_see_detail,
            clickListener = elevatorsClick(context, step)
        )


    /**
     * Removing the child forces a fresh inflate and a rebound nextMissionCodesBinding on the next
     * display.
     */
    private fun hideMissionPlatformInfo() {
        missionCodesLayout.removeAllViews()
    }

    private fun displayMissionPlatformInfo(context: Context, step: Step) {
        val schedules = step.from?.schedules

        // Only an empty list returns early. Null schedules continue on, and every row is hidden
        // because getOrNull yields null, though bind never reaches here with null schedules.
        if (schedules?.isEmpty() == true) {
            hideMissionPlatformInfo()
            return
        }

        // The parent supplies layout params without the view being attached to it. The existing
        // child and binding are reused whenever the container already holds one.
        if (missionCodesLayout.childCount == 0) {
            nextMissionCodesBinding =
                RoadmapV2TimelineItemStepMissionCodeLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            missionCodesLayout.addView(nextMissionCodesBinding!!.root)
        }

        // At most three schedules are shown; any beyond the third are ignored.
        val schedule1 = schedules?.getOrNull(0)
        val schedule2 = schedules?.getOrNull(1)
        val schedule3 = schedules?.getOrNull(2)

        // Connectors show only when the later row exists. With two schedules, first, second and
        // firstToSecond are visible, while third and secondToThird are hidden.
        nextMissionCodesBinding?.firstToSecond?.isVisible = schedule2 != null
        nextMissionCodesBinding?.secondToThird?.isVisible = schedule3 != null
        nextMissionCodesBinding?.first?.isVisible = schedule1 != null
        nextMissionCodesBinding?.second?.isVisible = schedule2 != null
        nextMissionCodesBinding?.third?.isVisible = schedule3 != null

        // Codes are shown on all rows as soon as any schedule has a vehicle name. A schedule with
        // only a platform then shows an empty code.
        val canDisplayCode = schedules?.any { !it.vehicleName.isNullOrBlank() } == true
        nextMissionCodesBinding?.first?.setCodeVisible(canDisplayCode)
        nextMissionCodesBinding?.second?.setCodeVisible(canDisplayCode)
        nextMissionCodesBinding?.third?.setCodeVisible(canDisplayCode)

        // A null name or lane becomes an empty string, and a missing departure wait passes through
        // as null.
        if (schedule1 != null) {
            nextMissionCodesBinding?.first?.setMissionInfo(
                schedule1.vehicleName ?: "",
                schedule1.platformLane ?: "",
                schedule1.realTimeStatus(),
                schedule1.info,
                schedule1.departureWait?.toLong()
            )
        }
        if (schedule2 != null) {
            nextMissionCodesBinding?.second?.setMissionInfo(
                schedule2.vehicleName ?: "",
                schedule2.platformLane ?: "",
                schedule2.realTimeStatus(),
                schedule2.info,
                schedule2.departureWait?.toLong()
            )
        }
        if (schedule3 != null) {
            nextMissionCodesBinding?.third?.setMissionInfo(
                schedule3.vehicleName ?: "",
                schedule3.platformLane ?: "",
                schedule3.realTimeStatus(),
                schedule3.info,
                schedule3.departureWait?.toLong()
            )
        }
    }

    /**
     * As with the mission layout, emptying the container makes the next display reinflate it.
     */
    private fun hideRealTimeStatus() {
        nextDepartureLayout.removeAllViews()
    }

    /**
     * A null or empty schedule list clears the departures area instead of leaving a previous
     * step's rows.
     */
    private fun displayRealTimeStatus(context: Context, step: Step) {
        val schedules = step.from?.schedules

        if (schedules?.isNotEmpty() == true) {
            if (nextDepartureLayout.childCount == 0) {
                nextDepartureBinding =
                    RoadmapV2TimelineItemStepNextDepartureLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
                nextDepartureLayout.addView(nextDepartureBinding?.root)
            }

            // Hides the row when its schedule is missing, so a recycled row doesn't keep stale
            // departures.
            fun bindDeparture(schedule: Schedule?, view: UpcomingDepartureView?) {
                view?.isVisible = schedule != null
                if (schedule != null) {
                    view?.setSchedule(
                        schedule.realTimeStatus(),
                        schedule.info,
                        schedule.departureWait?.toLong()
                    )
                }
            }

            // With one schedule, only the first item is visible and the second and third are
            // hidden.
            bindDeparture(schedule = schedules.getOrNull(0), view = nextDepartureBinding?.nextDepartureFirstItem)
            bindDeparture(schedule = schedules.getOrNull(1), view = nextDepartureBinding?.nextDepartureSecondItem)
            bindDeparture(schedule = schedules.getOrNull(2), view = nextDepartureBinding?.nextDepartureThirdItem)
        } else {
            hideRealTimeStatus()
        }
    }
}
