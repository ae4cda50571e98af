/*
 * Renders each LinesDisruption of a list as one full-width LineDisruptionLayout row, built in code
 * and bound again for each item.
 */
package com.`is`.android.views.disruptions.linedisruptionsv2.adapterdelegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.views.disruptions.LineDisruptionLayout

/** A disruption of the line, drawn in full by [LineDisruptionLayout]. */
class LinesDisruptionsAdapterDelegate :
    AbsListItemAdapterDelegate<LinesDisruption, LinesDisruption, LinesDisruptionsAdapterDelegate.Holder>() {

    class Holder(val layout: LineDisruptionLayout) : RecyclerView.ViewHolder(layout)

    /**
     * Accepts every item, whatever its content or position.
     */
    override fun isForViewType(item: LinesDisruption, items: List<LinesDisruption>, position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup) = Holder(LineDisruptionLayout(parent.context).apply {
        // Without RecyclerView layout params the row would not fill the list's width; its height
        // follows its content.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    /**
     * The second argument to bindView is always false here, and payloads are ignored, so a partial
     * rebind redraws the whole row.
     */
    override fun onBindViewHolder(item: LinesDisruption, holder: Holder, payloads: List<Any>) = holder.layout.bindView(item, false)
}
