/*
 * Holds the icon, color and click listener for a home floating action button as fragnav options;
 * the nested Builder fills one instance through chained setters.
 */
package com.calberio.homearoundme.ui.home

import android.view.View

import androidx.annotation.ColorInt

import com.ncapdevi.fragnav.NavComponentOptions

class HomeFabOptions(
    var icon: Int? = null,
    @ColorInt
    var color: Int? = null,
    var clickListener: View.OnClickListener? = null
) : NavComponentOptions {

    class Builder {
        /**
         * Icon and color start at 0, not null, when built this way.
         */
        private var fabOptions = HomeFabOptions(icon = 0, color = 0)

        fun setIcon(icon: Int) : Builder {
            fabOptions.icon = icon
            return this
        }

        fun setColor(@ColorInt color: Int) : Builder {
            fabOptions.color = color
            return this
        }

        fun setOnClickListener(clickListener: View.OnClickListener) : Builder {
            fabOptions.clickListener = clickListener
            return this
        }

        fun build(): HomeFabOptions {
            // Returns the same object on each call, so later setter calls still change it.
            return fabOptions
        }
    }
}
