/*
 * Inflates the default row binding without attaching it to the parent, which leaves attaching the
 * view to the RecyclerView.
 */
package com.`is`.android.views.rocket.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.`is`.android.databinding.RocketDefaultItemBinding

object DefaultInflater : (LayoutInflater, ViewGroup) -> RocketDefaultItemBinding {

    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        RocketDefaultItemBinding.inflate(inflater, root, false)
}
