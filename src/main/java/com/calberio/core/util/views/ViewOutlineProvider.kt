/*
 * Builds outline providers with a rounded rectangle; all but corneredBounds stretch it past one
 * side by the radius, so the corners there fall outside the view.
 */
package com.calberio.core.util.views

import android.graphics.Outline
import android.view.View

/** Outlines with rounded corners of the given radius, all of them or the top or bottom pair only. */
object ViewOutlineProvider {
    fun corneredBounds(radius: Int) = outline { view, outline -> outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat()) }

    /**
     * With radius 16 on a 100×50 view, the rectangle runs from 0,0 to 100,66, hiding the bottom
     * corners.
     */
    fun corneredTopBounds(radius: Int) = outline { view, outline -> outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat()) }

    fun corneredBotBounds(radius: Int) = outline { view, outline -> outline.setRoundRect(0, -radius, view.width, view.height, radius.toFloat()) }

    fun corneredLeftBounds(radius: Int) = outline { view, outline -> outline.setRoundRect(0, 0, view.width + radius, view.height, radius.toFloat()) }

    /**
     * Wraps the lambda in the platform class, named in full because this object shares its name.
     */
    private fun outline(shape: (View, Outline) -> Unit) = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) = shape(view, outline)
    }
}
