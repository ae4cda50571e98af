/*
 * Inflates the header row binding, passing the parent for layout params but not attaching the view
 * to it.
 */
package com.`is`.android.views.rocket.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.`is`.android.databinding.RocketHeaderItemBinding

object HeaderInflater : (LayoutInflater, ViewGroup) -> RocketHeaderItemBinding {

    override fun invoke(inflater: LayoutInflater, root: ViewGroup): RocketHeaderItemBinding =
        RocketHeaderItemBinding.inflate(inflater, root, false)
}
