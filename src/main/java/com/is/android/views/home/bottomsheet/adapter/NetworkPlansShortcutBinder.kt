/*
 * Shows or hides the schematic, local and regional plan sections of the network-plans shortcut
 * card based on three model flags, then applies any card options.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.view.View
import com.calberio.core.feature.home.applyOptionsToView
import com.`is`.android.databinding.HomeBottomSheetItemNetworkPlansShortcutBinding

object NetworkPlansShortcutBinder : Function3<NetworkMapsShortcut, HomeBottomSheetItemNetworkPlansShortcutBinding, List<Any>, Unit> {

    override fun invoke(itemModel: NetworkMapsShortcut, binding: HomeBottomSheetItemNetworkPlansShortcutBinding, payloads: List<Any>) {
        // Each flag sets visibility in both directions, so a recycled card never keeps a section
        // from a previous item. GONE also removes the hidden section's space.
        binding.generalPlansLayout.visibility = if (itemModel.hasSchematic) View.VISIBLE else View.GONE
        binding.localPlansLayout.visibility = if (itemModel.hasLocal) View.VISIBLE else View.GONE
        binding.regionalPlansLayout.visibility = if (itemModel.hasRegional) View.VISIBLE else View.GONE
        itemModel.cardOptions?.applyOptionsToView(binding.itemContainer)
    }
}
