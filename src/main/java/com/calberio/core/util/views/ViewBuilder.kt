package com.calberio.core.util.views

import android.graphics.Rect
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

@DslMarker
annotation class ViewBuilderMarker

/** Collects the constraints of the views composed into [layout], spaced by [defaultSpacing] unless told otherwise. */
@ViewBuilderMarker
class ViewBuilder(private val layout: ConstraintLayout, val defaultSpacing: Rect) {
    val constraints = ConstraintSet().apply { clone(layout) }

    fun applyConstraints() = constraints.applyTo(layout)
}
