/*
 * Adapter delegate that draws a favourite-line entry in the disruption states list. It claims
 * items of the favourite-line item type, creates one holder per row, and binds each holder with
 * the line's mode icon, line icon, a grey title and one child row per distinct disruption. The
 * holder clears and rebuilds its disruption rows on every bind, so a recycled view never keeps
 * rows from an earlier item. While the item is refreshing, no rows are added and the container
 * background is cleared. With no disruptions, a single valid-traffic row is shown instead.
 */
package com.`is`.android.views.disruptions.states.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.R
import com.`is`.android.components.drawable.line.LineIconViewV2
import com.`is`.android.components.view.ModeIconView
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.drawable
import com.`is`.android.domain.network.location.line.Line
import com.`is`.android.tools.StringTools
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesAdapterInterface
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesFavLineDisruptionsAdapterItem
import com.`is`.android.views.roadmapv2.Makeup
import java.util.TreeSet

class DisruptionsStatesFavLineDisruptionsAdapterDelegate(private val activity: FragmentActivity) :
    AbsListItemAdapterDelegate<DisruptionsStatesFavLineDisruptionsAdapterItem, DisruptionsStatesAdapterInterface, DisruptionsStatesFavLineDisruptionsAdapterDelegate.DisruptionsStatesFavLineDisruptionsHolder>() {

    override fun isForViewType(
        item: DisruptionsStatesAdapterInterface,
        items: List<DisruptionsStatesAdapterInterface>,
        position: Int,
    ): Boolean = item is DisruptionsStatesFavLineDisruptionsAdapterItem

    override fun onCreateViewHolder(parent: ViewGroup): DisruptionsStatesFavLineDisruptionsHolder = DisruptionsStatesFavLineDisruptionsHolder(
        activity.layoutInflater,
        parent
    )

    /**
     * The payload list is ignored, so every bind, including a partial one, redraws the whole row.
     */
    override fun onBindViewHolder(
        item: DisruptionsStatesFavLineDisruptionsAdapterItem,
        viewHolder: DisruptionsStatesFavLineDisruptionsHolder,
        list: List<Any>,
    ) = viewHolder.bindView(
            activity,
            item
        )

    class DisruptionsStatesFavLineDisruptionsHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        itemView: View = inflater.inflate(R.layout.disruptions_states_fav_line_disruptions_item, parent, false)
    ) : RecyclerView.ViewHolder(itemView) {

        private val modeIconView = itemView.findViewById<ModeIconView>(R.id.mode_icon_view)
        private val lineIconViewV2 = itemView.findViewById<LineIconViewV2>(R.id.line_icon_view)
        private val stopName = itemView.findViewById<TextView>(R.id.stop_name)
        private val disruptionsLayout = itemView.findViewById<ViewGroup>(R.id.disruptions_layout)

        fun bindView(activity: FragmentActivity, item: DisruptionsStatesFavLineDisruptionsAdapterItem) {

            val context = itemView.context

            item.line.let { line ->
                modeIconView.build(Modes.fromEnum(line.mode))
                lineIconViewV2.build(line.id, line.lineColor, line.textLineColor, line.sname, line.imageTimestamp, line.imageName)

                stopName.text = getTitle(line)

                // A recycled holder still contains the rows of its previous item, so they are
                // removed before any rows are added.
                disruptionsLayout.removeAllViews()

                // This is false while refreshing even if a list exists, so the loading state shows
                // no rows and no card background.
                val haveDisruptions = !item.isRefreshingDisruptions && !item.disruptions.isNullOrEmpty()

                if (!item.isRefreshingDisruptions) {

                    // Duplicates are entries that LinesDisruptionComparator treats as equal, and
                    // the result follows that comparator's order. For example, three disruptions
                    // of which two compare equal give two rows.
                    val lineDisruptions = item.disruptions.removeDisruptionsDuplicates()

                    // Without disruptions, a single "traffic valid" row is shown
                    val nbView = if (haveDisruptions) lineDisruptions.size else 1
                    (0 until nbView).forEach {
                        // The row is inflated with the container as parent only for its layout
                        // params and is not attached here; addView below attaches it.
                        val rowDisruptionView = LayoutInflater.from(context).inflate(
                            R.layout.disruptions_states_fav_line_disruptions_item_disruption_layout,
                            disruptionsLayout,
                            false,
                        )

                        val disruptionTitle = rowDisruptionView.findViewById<TextView>(R.id.disruption_name)
                        val disruptionIcon = rowDisruptionView.findViewById<ImageView>(R.id.disruption_icon)

                        if (haveDisruptions) {
                            // The index is in range because nbView equals lineDisruptions.size on
                            // this branch, and a non-empty input always leaves at least one entry.
                            lineDisruptions[it].let { linesDisruption ->
                                disruptionTitle.text = linesDisruption.title
                                disruptionIcon.setImageResource(linesDisruption.drawable)
                            }
                        } else {
                            disruptionTitle.text = context.getString(R.string.traffic_valid)
                            disruptionIcon.setImageResource(R.drawable.ic_disruption_none)
                        }

                        disruptionsLayout.addView(rowDisruptionView)
                    }
                }

                // Resource 0 removes any background left over from a previous bind.
                disruptionsLayout.setBackgroundResource(if (haveDisruptions) R.drawable.bg_rounded_card_radius_8_grey_light_with_border_selectable else 0)

                // A new listener is set on each bind, so a click acts on the current item rather
                // than on one the holder showed before it was recycled.
                itemView.setOnClickListener(BindViewClickListener(activity, item))
            }
        }

        private fun List<LinesDisruption>.removeDisruptionsDuplicates(): List<LinesDisruption> {
            return TreeSet(LinesDisruptionComparator).apply { addAll(this@removeDisruptionsDuplicates) }.toList()
        }

        // Returns null when lname is empty, which leaves the title blank. Otherwise it returns
        // lname, then " - " only if subnetworkname is non-empty, then subnetworkname, all coloured
        // grey_roadmap. For example, lname A and subnetwork B give "A - B".
        private fun getTitle(line: Line): CharSequence? {
            if (StringTools.isNotEmpty(line.lname)) {
                val separator = if (StringTools.isNotEmpty(line.subnetworkname)) " - " else ""
                return Makeup.create().append(line.lname).append(separator).append(line.subnetworkname).color(
                    stopName.context.resources.getColor(
                        R.color.grey_roadmap
                    )
                ).apply()
            }
            return null
        }
    }
}
