/*
 * Inflates the horizontal list row binding with attachToRoot false, so the parent RecyclerView
 * adds the view itself once the holder is in use.
 */
package com.`is`.android.views.rocket.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.`is`.android.databinding.RocketHorizontalRecyclerItemBinding

object HorizontalScrollInflater : (LayoutInflater, ViewGroup) -> RocketHorizontalRecyclerItemBinding {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup
    ): RocketHorizontalRecyclerItemBinding = RocketHorizontalRecyclerItemBinding.inflate(inflater, root, false)
}
