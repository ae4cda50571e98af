/*
 * A data-binding ListAdapter in which the layout id doubles as the view type, and each layout
 * receives its item through the BR.data variable. Rows are matched by id and redrawn only when
 * they are no longer equal.
 */
package com.`is`.android.views.settings.general

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.`is`.android.BR
import com.`is`.android.R
import com.`is`.android.data.settings.SettingsItem

/** The settings rows, one layout per kind of item; a tap runs the item's own callback. */
class SettingsAdapter : ListAdapter<SettingsItem, SettingsAdapter.Holder>(object : DiffUtil.ItemCallback<SettingsItem>() {
    /**
     * The same id means the same row, so it is updated in place rather than removed and inserted.
     */
    override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem.id == newItem.id
    /**
     * Equality decides whether a row is rebound, so it rests on SettingsItem's own equals.
     */
    override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
}) {
    // Holds the generic binding, so any row layout fits one holder class.
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    // The when has no else, so a new kind of SettingsItem needs its own branch and layout here.
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SettingsItem.Header -> R.layout.settings_item_header
        is SettingsItem.Default -> R.layout.settings_item_default
        is SettingsItem.Value<*> -> R.layout.settings_item_value
        is SettingsItem.Switch -> R.layout.settings_item_switch
    }

    // viewType is the layout id itself, so it is inflated directly.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    // The suppression covers the Value cast, which lets the callback take the item.
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // Every row layout must declare a data variable to receive the item.
        holder.binding.setVariable(BR.data, item)
        // Applies the binding at once, so the row is measured with its data and not on the next
        // frame.
        holder.binding.executePendingBindings()
        // The listener is set again on each bind and captures this position's item.
        holder.itemView.setOnClickListener {
            // A header does nothing, a value row's callback gets the item as Value<Any?>, and a
            // switch's callback gets null as its second argument.
            when (item) {
                is SettingsItem.Header -> Unit
                is SettingsItem.Default -> item.selectionCallback(item)
                is SettingsItem.Value<*> -> (item as SettingsItem.Value<Any?>).selectionCallback(item)
                is SettingsItem.Switch -> item.selectionCallback(item, null)
            }
        }
    }
}
