/*
 * Lets a ConstraintLayout be filled through a ViewBuilder lambda, applying the builder's
 * constraints once the lambda has run.
 */
package com.calberio.core.util.views

import android.graphics.Rect
import androidx.constraintlayout.widget.ConstraintLayout

@ViewBuilderMarker
fun ConstraintLayout.compose(
    defaultSpacing: Rect = Rect(0, 0, 0, 0),
    builder: ViewBuilder.() -> Unit
) {
    val viewBuilder = ViewBuilder(this, defaultSpacing)
    builder(viewBuilder)
    viewBuilder.applyConstraints()
}
