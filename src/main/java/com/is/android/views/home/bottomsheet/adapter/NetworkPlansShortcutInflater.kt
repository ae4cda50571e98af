/*
 * Inflates the network-plans shortcut item binding without attaching it to the parent. The parent
 * only supplies layout parameters, and adding the view is left to the caller.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.`is`.android.databinding.HomeBottomSheetItemNetworkPlansShortcutBinding

object NetworkPlansShortcutInflater : Function2<LayoutInflater, ViewGroup, HomeBottomSheetItemNetworkPlansShortcutBinding> {
    override fun invoke(inflater: LayoutInflater, otherParent: ViewGroup): HomeBottomSheetItemNetworkPlansShortcutBinding {
        return HomeBottomSheetItemNetworkPlansShortcutBinding.inflate(inflater, otherParent, false)
    }
}
