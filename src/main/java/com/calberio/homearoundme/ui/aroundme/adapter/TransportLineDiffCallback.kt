package com.calberio.homearoundme.ui.aroundme.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calberio.homearoundme.data.model.aroundme.list.proximity.Transport

/** The same line in the same direction is the same row. */
class TransportLineDiffCallback : DiffUtil.ItemCallback<Transport.Line>() {
    override fun areItemsTheSame(oldItem: Transport.Line, newItem: Transport.Line) =
        oldItem.line.id == newItem.line.id && oldItem.directionDisplay == newItem.directionDisplay

    override fun areContentsTheSame(oldItem: Transport.Line, newItem: Transport.Line) = oldItem == newItem
}
