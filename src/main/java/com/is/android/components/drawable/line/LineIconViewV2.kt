package com.`is`.android.components.drawable.line

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A line's badge: its short name on its colour. */
class LineIconViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    fun build(id: String?, lineColor: String?, textLineColor: String?, sName: String?, imageTimestamp: String?, imageName: String?) {
        text = sName
        setTextColor(parse(textLineColor, Color.WHITE))
        background = GradientDrawable().apply { cornerRadius = 8f; setColor(parse(lineColor, Color.GRAY)) }
    }

    private fun parse(color: String?, default: Int) =
        runCatching { Color.parseColor(if (color!!.startsWith("#")) color else "#$color") }.getOrDefault(default)
}
