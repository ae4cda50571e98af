/*
 * Binds a header row with a title, a description that is hidden when null, and a more-info click
 * zone that is shown and enabled only when the item has an action.
 */
package com.`is`.android.views.rocket.ui

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.feature.rocket.ClickableHeaderItem
import com.`is`.android.databinding.RocketClickableHeaderItemBinding
import com.`is`.android.sharedextensions.visibleOrGone

class ClickableHeaderBinder(private val holder: AdapterDelegateViewBindingViewHolder<ClickableHeaderItem, RocketClickableHeaderItemBinding>) :
        (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) = with(holder.binding) {
        title.text = holder.item.title
        description.text = holder.item.description
        description.visibleOrGone(holder.item.description != null)
        // Both branches set both enabled and visibility, so a recycled row never keeps the click
        // zone state of its previous item.
        if (holder.item.action != null) {
            moreInfoClickZone.isEnabled = true
            moreInfoClickZone.visibility = View.VISIBLE
        } else {
            moreInfoClickZone.isEnabled = false
            moreInfoClickZone.visibility = View.GONE
        }
    }
}
