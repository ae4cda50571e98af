/*
 * Adjusts the shared line-info layout for disruption state rows. At construction it resizes the
 * line icon and the warning badge to fixed squares. It also dims the icon to show a disabled state
 * and hides the warning without collapsing its space.
 */
package com.`is`.android.views.disruptions.states.adapterdelegates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.`is`.android.components.layouts.LineInfoLayout
import com.`is`.android.tools.Tools

class DisruptionsStatesLineInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LineInfoLayout(context, attrs, defStyleAttr) {

    init {
        // The icon becomes a 36dp square; the params are assigned back so the view takes the new
        // size.
        Tools.convertDpToPixel(36f, context).toInt().let {
            (lineIconView.layoutParams as RelativeLayout.LayoutParams).apply {
                height = it
                width = it
                lineIconView.layoutParams = this
            }
        }

        // The warning badge becomes a smaller 22dp square, set up the same way.
        Tools.convertDpToPixel(22f, context).toInt().let {
            (lineWarningView.layoutParams as RelativeLayout.LayoutParams).apply {
                height = it
                width = it
                lineWarningView.layoutParams = this
            }
        }
    }

    /**
     * Nothing happens when no drawable is loaded. The early return skips work when the alpha
     * already matches the request, and any alpha other than 1 counts as disabled. Otherwise the
     * alpha becomes 0.3 or 1 and the same drawable is set again.
     */
    fun setEnableState(isEnable: Boolean) {
        lineIconView.drawable?.let { drawable ->
            if ((lineIconView.alpha != ALPHA_100 && !isEnable) || (lineIconView.alpha == ALPHA_100 && isEnable)) {
                return
            }

            lineIconView.alpha = if (isEnable) ALPHA_100 else ALPHA_30
            lineIconView.setImageDrawable(drawable)
        }
    }

    override fun showWarningView(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift when
        // the warning toggles.
        lineWarningView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        private const val ALPHA_30 = 0.3f
        private const val ALPHA_100 = 1.0f
    }
}
