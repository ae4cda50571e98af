/*
 * Builds a RecyclerView adapter that lists transport lines. Each row shows the line icon, a
 * direction label and up to two upcoming departures taken from a list of departure groups. For
 * both binding and clicks, a row finds its group by line id, and also by direction label when the
 * item has one. The first matching group wins. A private helper colours, fills and animates a
 * realtime text and icon pair from a single schedule.
 */
package com.calberio.homearoundme.ui.aroundme.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.core.databinding.BottomSheetDetailLineInfoBinding
import com.calberio.core.util.LineIconLoader
import com.calberio.core.util.date.CoreFormatTools
import com.calberio.homearoundme.R
import com.calberio.homearoundme.data.model.aroundme.list.proximity.LineDepartureGroup
import com.calberio.homearoundme.data.model.aroundme.list.proximity.Transport
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.RealTimeStatus
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.`is`.android.sharedextensions.parseColor

/**
 * Rows are diffed off the main thread by TransportLineDiffCallback. The departure groups are fixed
 * when the adapter is created and are not part of the diffed items, so a change to them alone does
 * not trigger a rebind.
 */
fun lineDetailAdapter(
    knownArrivalMap: List<LineDepartureGroup>,
    onClick: (Transport.Line, String?, Place.StopPoint?) -> Unit
): AsyncListDifferDelegationAdapter<Transport.Line> = AsyncListDifferDelegationAdapter(
    TransportLineDiffCallback(),
    transportLineAdapterDelegate(knownArrivalMap, onClick),
)

private fun setRealtimeVisibility(
    textView: TextView,
    imageView: ImageView,
    schedule: StopPointTimeSchedule?
) {
    // A null schedule hides both views and skips colouring, text and animation.
    if (schedule == null) {
        textView.isVisible = false
        imageView.isVisible = false
    } else {
        // Theoretic and end-of-service times use black, and every other status uses the realtime
        // colour. That colour is applied to the text and to both views' background tints.
        val color = ContextCompat.getColorStateList(
            textView.context, when (schedule.realTime) {
                RealTimeStatus.THEORETIC,
                RealTimeStatus.ENDOFSERVICE -> com.calberio.homearoundme.R.color.black
                else -> com.calberio.homearoundme.R.color.realtime_view_realtime_color
            }
        )
        textView.text = when (schedule.realTime) {
            // DISPLAYINFO shows the schedule's info text, or an empty string if it is null,
            // instead of a formatted wait.
            RealTimeStatus.DISPLAYINFO -> schedule.info ?: ""
            else -> CoreFormatTools.formatDurationToDisplay(schedule.departureWait, textView.resources)
        }
        textView.setTextColor(color)
        ViewCompat.setBackgroundTintList(textView, color)
        ViewCompat.setBackgroundTintList(imageView, color)
        // The icon is visible only for REALTIME and DISPLAYINFO, although it is tinted and
        // animated for every non-null status.
        imageView.isVisible = listOf(
            RealTimeStatus.REALTIME,
            RealTimeStatus.DISPLAYINFO
        ).contains(schedule.realTime)

        // The start is posted to the view's message queue. The cast throws if the image's drawable
        // is not an AnimationDrawable.
        imageView.post {
            (imageView.drawable as AnimationDrawable).start()
        }
    }
}

fun transportLineAdapterDelegate(
    knownArrivalMap: List<LineDepartureGroup>,
    onClick: (Transport.Line, String?, Place.StopPoint?) -> Unit
): AdapterDelegate<List<Transport.Line>> = adapterDelegateViewBinding<Transport.Line, Transport.Line, BottomSheetDetailLineInfoBinding>(
    { inflater, parent -> BottomSheetDetailLineInfoBinding.inflate(inflater, parent, false) }
) {

    binding.root.setOnClickListener {
        // The lookup runs again at click time against the currently bound item. An item with a
        // null direction label matches the first group with the same line id, whatever that
        // group's direction is.
        val knownArrivals = knownArrivalMap.firstOrNull {
            it.lineId == item.line.id
                    && (item.directionDisplay == null || it.lineDirectionDisplay == item.directionDisplay)
        }
        onClick(
            item,
            knownArrivals?.departures?.firstOrNull()?.direction,
            knownArrivals?.stopPoint
        )
    }

    bind {
        val knownArrivals = knownArrivalMap.firstOrNull {
            it.lineId == item.line.id
                    && (item.directionDisplay == null || it.lineDirectionDisplay == item.directionDisplay)
        }

        LineIconLoader.getInstance().loadLineDrawable(
            context = binding.lineIcon.context,
            lineId = item.line.id,
            token = item.imageTimestamp,
            imageName = item.imageName,
            defaultColor = item.color.parseColor(Color.BLACK),
            defaultTextColor = item.textColor?.parseColor(Color.BLACK) ?: Color.BLACK,
            lineName = item.number,
            binding.lineIcon,
        )

        // The label falls back in order: the first departure's destination, then the item's
        // direction label, then a generic string formatted with the line number.
        binding.lineDirection.text =
            knownArrivals?.departures?.firstOrNull()?.destinationDisplay

                ?: item.directionDisplay
                        ?: binding.lineDirection.context.getString(
                    R.string.homescreen_upcoming_departures_unknown_direction,
                    item.number,
                )

        // Elvis binds tighter than !=, so this reads as (size ?: 0) != 0. The hint is hidden when
        // at least one departure exists, and shown when no group matches or the group's list is
        // empty.
        binding.seeSchedulesHint.isGone = knownArrivals?.departures?.size ?: 0 != 0

        binding.upcomingFirst.setSchedule(knownArrivals?.departures?.firstOrNull())
        // With only one departure, getOrNull(1) gives null, so the second slot receives null.
        binding.upcomingSecond.setSchedule(knownArrivals?.departures?.getOrNull(1))
    }
}
