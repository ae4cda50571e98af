/*
 * A frame whose click opens a 24-hour time picker. The picked time is stored in dateTime, shown in
 * the text view, and checks the linked toggle. after compares the stored times of two such
 * layouts.
 */
package com.`is`.android.components.view.ridesharingads

import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.`is`.android.tools.date.DateTools
import com.`is`.android.views.ads.create.ToggleTextViewLayout
import java.util.Calendar
import java.util.Date

/** An hour picked with a click; setting one checks the day it belongs to. */
class CreateAdHourSelectionLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val textView = TextView(context).also { addView(it) }
    var dateTime: Date? = null
        private set
    private var listener: ToggleTextViewLayout? = null

    init {
        setOnClickListener {
            // Starts from the stored time when there is one, so changing the hour keeps its day;
            // otherwise it starts from now.
            val now = Calendar.getInstance().apply { dateTime?.let { time = it } }
            TimePickerDialog(context, { _, hour, minute ->
                now.set(Calendar.HOUR_OF_DAY, hour)
                now.set(Calendar.MINUTE, minute)
                // Only hour and minute change, and seconds and milliseconds carry over: with
                // 14:05:30 stored, picking 9:00 gives 09:00:30 on the same day.
                dateTime = now.time
                textView.text = DateTools.getHours(now.time)
                // Does nothing until setHourSetListener has been called.
                listener?.isChecked = true
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show()
        }
    }

    fun setHourSetListener(listener: ToggleTextViewLayout) {
        this.listener = listener
    }

    fun isHourUnSet() = dateTime == null

    /**
     * True only when both times are set and this one is strictly later; an equal or missing time
     * gives false.
     */
    fun after(other: CreateAdHourSelectionLayout) = dateTime?.let { d -> other.dateTime?.let { d.after(it) } } == true
}
