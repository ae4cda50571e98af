/*
 * A text view drawn as a badge: centred short name, text colour, and a rounded background in the
 * line colour.
 */
package com.`is`.android.components.drawable.line

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.`is`.android.sharedextensions.parseColor

/** A line's badge: its short name on its colour. */
class LineIconViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        // Centres the short name inside the badge.
        gravity = Gravity.CENTER
    }

    /**
     * Converts both colour strings with parseColor, passing grey for the line and white for the
     * text, then delegates to the Int overload.
     */
    fun build(id: String?, lineColor: String?, textLineColor: String?, sName: String?, imageTimestamp: String?, imageName: String?) =
        build(id, lineColor.parseColor(Color.GRAY), textLineColor.parseColor(Color.WHITE), sName, imageTimestamp, imageName)

    fun build(id: String?, lineColor: Int, textLineColor: Int, sName: String?, imageTimestamp: String?, imageName: String?) {
        text = sName
        setTextColor(textLineColor)
        // A new drawable replaces any earlier background on each call; cornerRadius is in pixels.
        background = GradientDrawable().apply { cornerRadius = 8f; setColor(lineColor) }
    }
}
