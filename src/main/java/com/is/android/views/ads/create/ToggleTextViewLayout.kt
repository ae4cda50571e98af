package com.`is`.android.views.ads.create

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/** A label toggled by a click; the views added with addTooglable are enabled only while it is checked. */
class ToggleTextViewLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val textView = TextView(context).also { addView(it) }
    private val toggables = mutableListOf<View>()
    var isChecked = false
        set(value) {
            field = value
            isSelected = value
            toggables.forEach { it.isEnabled = value }
        }

    init {
        setOnClickListener { isChecked = !isChecked }
    }

    fun addTooglable(view: View) {
        toggables += view
        view.isEnabled = isChecked
    }
}
