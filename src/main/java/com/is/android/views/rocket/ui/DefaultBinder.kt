/*
 * Binds a default row: the title with its first letter capitalized, the item's icon, and a
 * background tint on that icon taken from the item's colour resource.
 */
package com.`is`.android.views.rocket.ui

import android.os.Build
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.calberio.core.feature.rocket.DefaultItem
import com.`is`.android.databinding.RocketDefaultItemBinding
import com.`is`.android.sharedextensions.getCompatColorList

class DefaultBinder(private val holder: AdapterDelegateViewBindingViewHolder<DefaultItem, RocketDefaultItemBinding>) :
        (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) = with(holder.binding) {
        title.text = holder.item.title.capitalize()
        icon.setImageResource(holder.item.iconRes)
        // backgroundTintList requires API 21, so on earlier versions the icon is shown without the
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon.backgroundTintList = root.context.getCompatColorList(holder.item.colorRes)
        }
    }
}
