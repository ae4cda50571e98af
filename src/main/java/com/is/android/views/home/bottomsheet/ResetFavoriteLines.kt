/*
 * Strips every favorite line header and favorite line row from the home items. It then rebuilds
 * the bottom sheet list in panel card order and publishes it.
 */
package com.`is`.android.views.home.bottomsheet

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteLine
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteLineHeader

internal fun HomeBottomSheetViewModel.resetFavoriteLines() {
    val mergedList = getHomeItems().toMutableList()
    mergedList.removeAll { it is FavoriteLineHeader || it is FavoriteLine }

    val display = mutableListOf<HomeItem>()

    // Each card's items are taken from the pruned list, not from the current home items.
    homePanelOrderItems.forEach { homeCard ->
        display.addAll(
            filterHomeItemForHomeCard(homeCard, mergedList)
        )
    }

    if (accessibilityHelper.isAccessibilityOn()) {
        display.removeAll { it is HomeItem.Header }
    }
    // The card options are set on the list that is then published.
    setCardOptions(display)
    _bottomSheetList.value = display
}
