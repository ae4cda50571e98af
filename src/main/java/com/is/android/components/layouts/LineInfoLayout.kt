/*
 * Inflates a layout holding a line icon, a warning icon and the line's short name. build colours
 * the icon as a rounded badge, writes the name in the line's text colour, and shows the warning
 * only when a disruption is given. showWarningView is the one place that toggles the warning, and
 * subclasses may override it.
 */
package com.`is`.android.components.layouts

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.`is`.android.R
import com.`is`.android.domain.disruptions.Disruption
import com.`is`.android.domain.disruptions.drawable
import com.`is`.android.domain.network.location.line.Line
import com.`is`.android.sharedextensions.parseColor

/** A line's badge (its colour and short name) with the icon of a disruption on it. */
open class LineInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    val lineIconView: ImageView
    val lineWarningView: ImageView
    private val lineName: TextView

    init {
        // Attaches the layout's children to this view; this must run before the findViewById calls
        // below, which would otherwise return null.
        inflate(context, R.layout.line_info_layout, this)
        lineIconView = findViewById(R.id.line_icon)
        lineWarningView = findViewById(R.id.line_warning)
        lineName = findViewById(R.id.line_name)
    }

    fun build(line: Line, disruption: Disruption?) {
        // The badge is a rounded rectangle that fills the icon view, in the line colour with grey
        // given to parseColor.
        lineIconView.setImageDrawable(GradientDrawable().apply {
            cornerRadius = 8f
            setColor(line.lineColor.parseColor(Color.GRAY))
        })
        lineName.text = line.sname
        lineName.setTextColor(line.textLineColor.parseColor(Color.WHITE))
        // With no disruption the old warning image stays in the view, but the next line hides it.
        disruption?.let { lineWarningView.setImageResource(it.drawable) }
        showWarningView(disruption != null)
    }

    /**
     * GONE, rather than INVISIBLE, frees the warning's space so the badge and name close up.
     */
    open fun showWarningView(isVisible: Boolean) {
        lineWarningView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
