package com.`is`.android.views.settings.general

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.`is`.android.BR
import com.`is`.android.R
import com.`is`.android.data.settings.SettingsItem
import com.`is`.android.databinding.SettingsItemDefaultBindingImpl
import com.`is`.android.databinding.SettingsItemHeaderBindingImpl
import com.`is`.android.databinding.SettingsItemSwitchBindingImpl
import com.`is`.android.databinding.SettingsItemValueBindingImpl

/** The settings rows, one layout per kind of item; a tap runs the item's own callback. */
class SettingsAdapter : ListAdapter<SettingsItem, SettingsAdapter.Holder>(object : DiffUtil.ItemCallback<SettingsItem>() {
    override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem) = oldItem == newItem
}) {
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SettingsItem.Header -> R.layout.settings_item_header
        is SettingsItem.Default -> R.layout.settings_item_default
        is SettingsItem.Value<*> -> R.layout.settings_item_value
        is SettingsItem.Switch -> R.layout.settings_item_switch
    }

    // the binding classes of this module's layouts (their mapper waits in pending/)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return Holder(when (viewType) {
            R.layout.settings_item_header -> SettingsItemHeaderBindingImpl(null, view)
            R.layout.settings_item_default -> SettingsItemDefaultBindingImpl(null, view)
            R.layout.settings_item_value -> SettingsItemValueBindingImpl(null, view)
            else -> SettingsItemSwitchBindingImpl(null, view)
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.setVariable(BR.data, item)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener {
            when (item) {
                is SettingsItem.Header -> Unit
                is SettingsItem.Default -> item.selectionCallback(item)
                is SettingsItem.Value<*> -> (item as SettingsItem.Value<Any?>).selectionCallback(item)
                is SettingsItem.Switch -> item.selectionCallback(item, null)
            }
        }
    }
}
