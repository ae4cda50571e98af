/*
 * Binds a big card from a CardItem.Big on each bind. The same icon goes into three image views,
 * and the item's colour fills the card and, from Android P on, tints its shadows. The card is
 * clickable only when the item has an action.
 */
package com.`is`.android.views.rocket.ui

import android.os.Build
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.feature.rocket.CardItem
import com.`is`.android.R
import com.`is`.android.databinding.RocketCardBigItemBinding
import com.`is`.android.sharedextensions.getCompatColor

class CardBigBinder(private val holder: AdapterDelegateViewBindingViewHolder<CardItem.Big, RocketCardBigItemBinding>) :
        (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) = with(holder.binding) {
        title.text = holder.item.title.capitalize()
        icon.setImageResource(holder.item.iconRes)
        iconBackground.setImageResource(holder.item.iconRes)
        iconDarkBackground.setImageResource(holder.item.iconRes)
        val color = rootView.context.getCompatColor(holder.item.colorRes)
        // The ambient and spot shadow colour setters exist only from API 28, so older devices keep
        // their default shadows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rootView.outlineAmbientShadowColor = color
            rootView.outlineSpotShadowColor = color
        }
        rootView.setCardBackgroundColor(color)
        holder.binding.rootView.isClickable = holder.item.action != null
        // Items without an action get the white_alpha_50 background on the container. Otherwise it
        // is set to null, which clears a background left from an earlier item when the view is
        // recycled.
        if (holder.item.action == null) {
            constraintContainer.setBackgroundResource(R.color.white_alpha_50)
        } else {
            constraintContainer.background = null
        }
    }
}
