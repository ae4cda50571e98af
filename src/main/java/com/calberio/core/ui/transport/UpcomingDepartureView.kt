package com.calberio.core.ui.transport

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.calberio.core.R
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.model.core.data.place.RealTimeStatus
import com.calberio.model.core.data.place.StopPointTimeSchedule

/** One upcoming departure: its wait, or its info text, coloured when it comes from real time; hidden without one. */
class UpcomingDepartureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun setSchedule(schedule: StopPointTimeSchedule?) {
        isVisible = schedule != null
        schedule ?: return
        setSchedule(schedule.realTime, schedule.info, schedule.departureWait.toLong())
    }

    /** A departure in [departureWait] minutes, or its [info] text. */
    fun setSchedule(realTime: RealTimeStatus, info: String?, departureWait: Long?) {
        text = if (realTime == RealTimeStatus.DISPLAYINFO) info ?: ""
        else CoreFormatTools.formatDurationToDisplay((departureWait ?: 0).toInt(), resources)
        setTextColor(ContextCompat.getColor(context, when (realTime) {
            RealTimeStatus.REALTIME, RealTimeStatus.DISPLAYINFO -> R.color.realtime_view_realtime_color
            else -> android.R.color.black
        }))
    }
}
