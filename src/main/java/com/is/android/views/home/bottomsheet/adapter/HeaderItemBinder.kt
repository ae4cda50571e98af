/*
 * Binds a home header item and shows its background image only when the header asks for image
 * decoration.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.view.View
import com.calberio.core.feature.home.HomeItem
import com.`is`.android.databinding.HomeBottomSheetItemHeaderBinding

object HeaderItemBinder : Function3<HomeItem, HomeBottomSheetItemHeaderBinding, List<Any>, Unit> {
    override fun invoke(itemModel: HomeItem, binding: HomeBottomSheetItemHeaderBinding, payloads: List<Any>) {
        // This unchecked cast throws for any HomeItem that is not a HomeItem.Header.
        val header = itemModel as HomeItem.Header

        binding.data = header
        binding.imgBackground.visibility = if (header.hasImageDecoration) View.VISIBLE else View.GONE
    }
}
