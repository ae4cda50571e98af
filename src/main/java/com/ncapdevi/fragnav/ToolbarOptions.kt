package com.ncapdevi.fragnav

import android.view.View

/** How the screen wants the toolbar: hidden, or with this title, content view and navigation button. */
data class ToolbarOptions(
    val title: String? = null,
    val hide: Boolean = false,
    val contentView: View? = null,
    val navigationIcon: Int? = null,
    val navigationClickListener: View.OnClickListener? = null
) {
    class Builder {
        private var options = ToolbarOptions()

        fun setTitle(title: String) = apply { options = options.copy(title = title) }

        fun setNavigationIcon(icon: Int) = apply { options = options.copy(navigationIcon = icon) }

        fun setNavigationClickListener(listener: View.OnClickListener) = apply { options = options.copy(navigationClickListener = listener) }

        fun build() = options
    }
}
