package com.`is`.android.views.home.bottomsheet

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteLine
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteLineHeader

/**
 * Rebuilds the sheet without any favorite line header or row, keeping all other items in
 * homePanelOrderItems order.
 */
internal fun HomeBottomSheetViewModel.resetFavoriteLines() {
    val mergedList = homeItems.toMutableList()
    mergedList.removeAll { it is FavoriteLineHeader || it is FavoriteLine }

    val display = mutableListOf<HomeItem>()

    homePanelOrderItems.forEach { homeCard ->
        display.addAll(
            filterHomeItemForHomeCard(homeCard, mergedList)
        )
    }

    if (accessibilityHelper.isAccessibilityOn()) {
        display.removeAll { it is HomeItem.Header }
    }
    // cardOptions and the published list hold the same list instance.
    cardOptions = display
    _bottomSheetList.value = display
}
