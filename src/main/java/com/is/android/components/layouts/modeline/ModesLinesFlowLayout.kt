package com.`is`.android.components.layouts.modeline

import android.content.Context
import android.util.AttributeSet
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.components.layouts.LineInfoLayout
import com.`is`.android.domain.disruptions.Disruption
import com.`is`.android.domain.network.location.line.Line
import org.apmem.tools.layouts.FlowLayout

/** A line shown with its mode, and the disruption that touches it if any. */
data class ModeLineItem(val mode: Modes? = null, val line: Line = Line(mode = mode?.name), val disruption: Disruption? = null)

/** The badges of several lines, wrapped over as many rows as they need. */
class ModesLinesFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {
    fun clear() = removeAllViews()

    fun setItems(items: List<ModeLineItem>) {
        removeAllViews()
        items.forEach { addView(LineInfoLayout(context).apply { build(it.line, it.disruption) }) }
    }
}
