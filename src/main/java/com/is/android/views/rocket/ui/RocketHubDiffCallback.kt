/*
 * Tells RecyclerView's DiffUtil, for rocket hub items, whether two entries are the same item and
 * whether its shown content changed, by deferring to the items' own comparisons.
 */
package com.`is`.android.views.rocket.ui

import androidx.recyclerview.widget.DiffUtil
import com.calberio.core.feature.rocket.RocketHubItem

internal object RocketHubDiffCallback : DiffUtil.ItemCallback<RocketHubItem>() {
    override fun areItemsTheSame(oldItem: RocketHubItem, newItem: RocketHubItem): Boolean {
        return oldItem.isTheSameAs(newItem)
    }

    override fun areContentsTheSame(oldItem: RocketHubItem, newItem: RocketHubItem): Boolean {
        return oldItem.hasTheSameContentAs(newItem)
    }
}
