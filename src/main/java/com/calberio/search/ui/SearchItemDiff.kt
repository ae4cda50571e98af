package com.calberio.search.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.calberio.search.data.place.model.SearchItem

/** Places are the same row by their id and context; the other rows by equality. */
class SearchItemDiff : DiffUtil.ItemCallback<SearchItem>() {
    override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean =
        if (oldItem is SearchItem.Place && newItem is SearchItem.Place) oldItem.id == newItem.id && oldItem.context == newItem.context
        else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem): Boolean = oldItem == newItem
}
