package com.calberio.core.util.date

import android.content.res.Resources
import com.calberio.core.R

object CoreFormatTools {
    /** A wait of [minutes] minutes, as the schedules show it. */
    fun formatDurationToDisplay(minutes: Int, resources: Resources): String = resources.getString(R.string.duration_minutes, minutes)
}
