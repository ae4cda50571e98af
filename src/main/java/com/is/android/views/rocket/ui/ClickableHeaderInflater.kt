/*
 * Inflates the clickable header row binding. Because attachToRoot is false, the parent is used
 * only for layout params and the RecyclerView attaches the view itself.
 */
package com.`is`.android.views.rocket.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.`is`.android.databinding.RocketClickableHeaderItemBinding

object ClickableHeaderInflater :
        (LayoutInflater, ViewGroup) -> RocketClickableHeaderItemBinding {

    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup
    ): RocketClickableHeaderItemBinding = RocketClickableHeaderItemBinding.inflate(inflater, root, false)
}
