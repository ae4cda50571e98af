/*
 * Three children are built in code and placed side by side in one row. setMissionInfo fills all
 * three, and setCodeVisible hides only the code.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calberio.core.ui.transport.UpcomingDepartureView
import com.calberio.model.core.data.place.RealTimeStatus

/** One next departure of a step as a mission: its code, its platform and its wait. */
class TimelineMissionCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val code = TextView(context)
    private val platform = TextView(context)
    private val departure = UpcomingDepartureView(context)

    init {
        // Zero width with weight 1 gives each child an equal share of the row.
        listOf(code, platform, departure).forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    fun setCodeVisible(visible: Boolean) {
        // Hiding sets the code to GONE, so platform and wait then split the row between them.
        code.isVisible = visible
    }

    fun setMissionInfo(code: String, platform: String, realTime: RealTimeStatus, info: String?, departureWait: Long?) {
        this.code.text = code
        this.platform.text = platform
        // The real-time status, info and wait are handed on unchanged to the departure view.
        departure.setSchedule(realTime, info, departureWait)
    }
}
