/*
 * Read-only small rating bar of five stars, in half steps.
 */
package com.`is`.android.components.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RatingBar

/** Five stars, filled up to a score. */
class RatingBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val bar = RatingBar(context, null, android.R.attr.ratingBarStyleSmall).apply {
        numStars = 5
        stepSize = 0.5f
        setIsIndicator(true)
    }

    init {
        addView(bar)
    }

    /**
     * With stepSize 0.5 the rating snaps to half stars: 3.7 gives progress round(3.7 × 2) = 7,
     * which shows as 3.5 stars.
     */
    fun setScore(score: Float) {
        bar.rating = score
    }
}
