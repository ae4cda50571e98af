package com.`is`.android.views.disruptions.monitoring

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import com.`is`.android.R
import org.koin.core.context.KoinContextHandler
import java.text.DateFormatSymbols

/** The days of an alert subscription: one box a day, Monday first. */
class MonitoringDaysSectionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val boxes = (1..7).map { day -> CheckBox(context).apply { text = dayName(day) }.also { addView(it) } }

    init {
        orientation = VERTICAL
    }

    /** The days ticked, 1 (Monday) to 7. */
    var days: List<Int>
        get() = (1..7).filter { boxes[it - 1].isChecked }
        set(value) = boxes.forEachIndexed { i, box -> box.isChecked = i + 1 in value }

    companion object {
        /** [days] (1 for Monday to 7) as seven 0/1 marks, Monday first: weekdays are "1111100". */
        @JvmStatic
        fun toWeekString(days: List<Int>): String = (1..7).joinToString("") { if (it in days) "1" else "0" }

        /** The title of a week: every day, weekdays, weekend, or the days' short names. */
        @JvmStatic
        fun getSectionTitle(week: String): String {
            val resources = KoinContextHandler.get().get<Context>().resources
            return when (week) {
                "1111111" -> resources.getString(R.string.monitoring_every_day)
                "1111100" -> resources.getString(R.string.monitoring_weekdays)
                "0000011" -> resources.getString(R.string.monitoring_weekend)
                else -> week.indices.filter { week[it] == '1' }.joinToString(", ") { dayName(it + 1) }
            }
        }

        private fun dayName(day: Int): String = DateFormatSymbols.getInstance().shortWeekdays[day % 7 + 1]
    }
}
