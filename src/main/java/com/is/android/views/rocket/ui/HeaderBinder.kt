/*
 * Binds a plain header row from a HeaderItem. It sets the title and description text and, on every
 * bind, hides the description view when the item's description is null, so a recycled row does not
 * keep the previous state.
 */
package com.`is`.android.views.rocket.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.feature.rocket.HeaderItem
import com.`is`.android.databinding.RocketHeaderItemBinding
import com.`is`.android.sharedextensions.visibleOrGone

class HeaderBinder(private val holder: AdapterDelegateViewBindingViewHolder<HeaderItem, RocketHeaderItemBinding>) :
        (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) = with(holder.binding) {
        title.text = holder.item.title
        description.text = holder.item.description
        description.visibleOrGone(holder.item.description != null)
    }
}
