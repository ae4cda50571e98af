package com.calberio.core.ui.bottomsheetmenu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One action of a bottom sheet menu: its icon, label and colours, and what a tap does. */
data class BottomSheetMenuItem(
    @DrawableRes val icon: Int?,
    @StringRes val text: Int,
    @ColorRes val textColor: Int? = null,
    @ColorRes val iconColor: Int? = null,
    val clickListener: () -> Unit
)
