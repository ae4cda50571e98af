/*
 * Binds a row that holds a nested horizontal list: the row's root view takes the adapter passed
 * in, and that adapter receives the item's child items.
 */
package com.`is`.android.views.rocket.ui

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.feature.rocket.HorizontalRecyclerItem
import com.`is`.android.databinding.RocketHorizontalRecyclerItemBinding

class HorizontalScrollBinder(private val holder: AdapterDelegateViewBindingViewHolder<HorizontalRecyclerItem,
        RocketHorizontalRecyclerItemBinding>,
        private val horizontalAdapter: AsyncListDifferDelegationAdapter<Any>) :
        (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) = with(holder.binding) {
        // The adapter is reassigned on every bind, and setItems then diffs the new list
        // asynchronously against the list the adapter held before.
        rootView.adapter = horizontalAdapter
        horizontalAdapter.setItems(holder.item.items)
    }
}
