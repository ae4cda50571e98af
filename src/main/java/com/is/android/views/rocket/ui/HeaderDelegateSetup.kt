/*
 * Setup step for the header delegate. It registers a HeaderBinder with the view holder, and the
 * library then runs that binder each time the holder is bound to a HeaderItem.
 */
package com.`is`.android.views.rocket.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.feature.rocket.HeaderItem
import com.`is`.android.databinding.RocketHeaderItemBinding

object HeaderDelegateSetup :
        (AdapterDelegateViewBindingViewHolder<HeaderItem, RocketHeaderItemBinding>) -> Unit {
    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<HeaderItem, RocketHeaderItemBinding>
    ) {
        holder.bind(HeaderBinder(holder))
    }
}
