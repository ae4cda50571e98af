/*
 * Static helpers that set a view's visibility, colour or text from a bound value. The two
 * percentage helpers share one threshold rule, so an icon and its text always agree.
 */
package com.calberio.core.util

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calberio.core.R

/** Binding helpers shared by the features' layouts. */
object DataBindingAdapters {
    private const val LOW_PERCENT = 20

    @JvmStatic
    fun showHide(view: View, show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no space in its layout.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** A percentage (a vehicle's battery) in green, or in red under [LOW_PERCENT]. */
    @JvmStatic
    fun percentRealTimeTintColor(view: ImageView, percent: Int) {
        view.imageTintList = ColorStateList.valueOf(percentColor(view, percent))
    }

    @JvmStatic
    fun percentRealTimeTextColor(view: TextView, percent: Int) {
        view.setTextColor(percentColor(view, percent))
    }

    @JvmStatic
    fun bindItemTextRes(view: TextView, textRes: Int?) {
        // A null id clears the text rather than leaving the previous one.
        if (textRes != null) view.setText(textRes) else view.text = null
    }

    /**
     * The comparison is strict: 19 is red, 20 is green.
     */
    private fun percentColor(view: View, percent: Int) =
        ContextCompat.getColor(view.context, if (percent < LOW_PERCENT) R.color.real_time_red else R.color.real_time_green)
}
