package com.`is`.android.components.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calberio.model.core.data.transport.Modes

/** The name of a transport mode; nothing for an unknown one. */
class ModeIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun build(mode: Modes?) {
        text = mode?.name.orEmpty()
    }
}
