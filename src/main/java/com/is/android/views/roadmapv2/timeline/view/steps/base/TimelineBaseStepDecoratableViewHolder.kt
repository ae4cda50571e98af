package com.`is`.android.views.roadmapv2.timeline.view.steps.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A timeline row whose departure point lines up with one of its views. */
abstract class TimelineBaseStepDecoratableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun getDeparturePointYAnchorView(): View
}
