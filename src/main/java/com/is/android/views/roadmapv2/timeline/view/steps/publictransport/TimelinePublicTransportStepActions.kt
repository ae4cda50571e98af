package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.model.core.data.action.Action
import com.calberio.webservice.core.data.ActionResponse
import com.google.android.material.button.MaterialButton
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.sharedextensions.parseColor
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.ncapdevi.fragnav.NavigationFragment

internal fun scheduleMenuClick(step: PTStep, timelineListener: RoadmapV2TimelineListener?): () -> Unit = { timelineListener?.seeLineSchedule(step) }

internal fun avoidLineClick(step: PTStep, timelineListener: RoadmapV2TimelineListener?): () -> Unit = { timelineListener?.avoidLine(step) }

internal fun avoidStopDepartureClick(timelineListener: RoadmapV2TimelineListener?, step: PTStep): () -> Unit = { timelineListener?.avoidStop(step.from) }

internal fun avoidStopArrivalClick(timelineListener: RoadmapV2TimelineListener?, step: PTStep): () -> Unit = { timelineListener?.avoidStop(step.to) }

internal fun seeMapClick(timelineListener: RoadmapV2TimelineListener?, step: PTStep): () -> Unit = { timelineListener?.seeStepOnMap(step) }

/** The elevators' real-time screen is not in this build: the entry does nothing. */
@Suppress("UNUSED_PARAMETER")
internal fun elevatorsClick(context: Context, step: PTStep): () -> Unit = {}

internal fun tertiaryActionClick(action: Action, holder: RecyclerView.ViewHolder, items: MutableList<BottomSheetMenuItem>): () -> Unit =
    { holder.itemView.context.openAction(action) }

/** The label of an action that the server gives only as a link. */
internal val Action.labelRes get() = R.string.roadmap_more_info

/** Opens the action's link, if it has one. */
fun Context.openAction(action: Action) {
    action.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
}

/** The step's primary action on this button in [lineColor]: its title, a tap opens its link; hidden without one. */
fun MaterialButton.setActionsButtons(actionResponses: List<ActionResponse>?, actions: List<Action>?, fragment: NavigationFragment, lineColor: String?) {
    val primary = actions?.firstOrNull { it.type == Action.Type.PRIMARY }
    isVisible = primary != null
    text = primary?.title
    lineColor?.let { backgroundTintList = ColorStateList.valueOf(it.parseColor(Color.BLACK)) }
    setOnClickListener { primary?.let { fragment.requireContext().openAction(it) } }
}
