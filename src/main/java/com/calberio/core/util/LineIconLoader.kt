/*
 * Puts a drawn line icon into an ImageView: a rounded rectangle in the line colour with the name
 * centred on it in bold, both sized by screen density. One shared instance is reached through the
 * instance field or getInstance.
 */
package com.calberio.core.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.widget.ImageView

/**
 * Sets a line's icon: its name on its colours. The line images that the servers keep by name and
 * token are not fetched here, so every line gets this drawn icon.
 */
class LineIconLoader private constructor() {

    @Suppress("UNUSED_PARAMETER")
    fun loadLineDrawable(
        context: Context,
        lineId: String,
        token: String?,
        imageName: String?,
        defaultColor: Int,
        defaultTextColor: Int,
        lineName: String,
        view: ImageView
    ) {
        view.setImageDrawable(LineNameDrawable(lineName, defaultColor, defaultTextColor, context.resources.displayMetrics.density))
        // Gives screen readers the line name, since the drawable holds it only as pixels.
        view.contentDescription = lineName
    }

    private class LineNameDrawable(private val name: String, color: Int, textColor: Int, density: Float) : Drawable() {
        private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
        private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = textColor
            // 12 dp text, which is 24 px at density 2.
            textSize = 12 * density
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
        /**
         * A 24 dp square as the intrinsic size, so 48 px at density 2; drawing still follows
         * whatever bounds the view sets.
         */
        private val size = (24 * density).toInt()

        override fun getIntrinsicWidth() = size
        override fun getIntrinsicHeight() = size

        override fun draw(canvas: Canvas) {
            val box = RectF(bounds)
            // The corner radius is a quarter of the height, so 12 px on a 48 px box.
            canvas.drawRoundRect(box, box.height() / 4, box.height() / 4, background)
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the middle of the text sits on the box centre.
            canvas.drawText(name, box.centerX(), box.centerY() - (text.descent() + text.ascent()) / 2, text)
        }

        override fun setAlpha(alpha: Int) {
            background.alpha = alpha
            text.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            background.colorFilter = colorFilter
            text.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    companion object {
        @JvmField val instance = LineIconLoader()

        @JvmStatic
        fun getInstance() = instance
    }
}
