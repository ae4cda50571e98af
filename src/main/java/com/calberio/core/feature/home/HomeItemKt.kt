/*
 * Applies a CardOptions to a list row. Margins are always set first through RecyclerView layout
 * params. A MaterialCardView on API 21+ is rounded through outline clipping and may get a
 * background, elevation, stroke and shadow colors. Any other view gets elevation and one of four
 * corner-matched background drawables.
 */
@file:JvmName("HomeItemKt")

package com.calberio.core.feature.home

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.calberio.core.R
import com.calberio.core.util.views.ViewOutlineProvider
import com.`is`.android.sharedextensions.getCompatDrawable
import com.`is`.android.sharedextensions.dp2px
import android.content.res.ColorStateList

fun HomeItem.CardOptions.applyOptionsToView(view: View) {
    // Vertical margins are 8 dp and horizontal ones 16 dp; with only hasTopMargin set, the margins
    // become (0, 8 dp, 0, 0).
    val topPadding = if (hasTopMargin) view.context.dp2px(8) else 0
    val bottomPadding = if (hasBottomMargin) view.context.dp2px(8) else 0
    val startPadding = if (hasLeftMargin) view.context.dp2px(16) else 0
    val endPadding = if (hasRightMargin) view.context.dp2px(16) else 0
    // If the params are not RecyclerView.LayoutParams, the margins are skipped without error.
    val layoutParams = view.layoutParams
    (layoutParams as? RecyclerView.LayoutParams)?.setMargins(
        startPadding,
        topPadding,
        endPadding, bottomPadding
    )
    if (view is MaterialCardView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val cornerRadius =
            view.context.resources.getDimensionPixelSize(R.dimen.home_bottom_sheet_card_radius)
        view.clipToOutline = true
        // Top corners only selects corneredTopBounds; with neither flag the plain bounds are used,
        // so the card stays square.
        view.outlineProvider = when {
            hasTopCorners && hasBottomCorners ->
                ViewOutlineProvider.corneredBounds(cornerRadius)

            hasTopCorners ->
                ViewOutlineProvider.corneredTopBounds(cornerRadius)

            hasBottomCorners ->
                ViewOutlineProvider.corneredBotBounds(cornerRadius)

            else ->
                android.view.ViewOutlineProvider.BOUNDS
        }

        // This runs before the stroke step, which only strokes a background that is a
        // GradientDrawable, 1 dp wide.
        background?.let { view.background = view.context.getCompatDrawable(it) }

        elevation?.let { view.cardElevation = view.context.dp2px(it).toFloat() }

        (view.background as? GradientDrawable)?.let {
            strokeColor?.let { color ->
                val strokeWidth = view.context.dp2px(1)
                it.setStroke(strokeWidth, ColorStateList.valueOf(color.getColor(view.context)))
            }
        }

        // Shadow colors exist only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && shadowColor != null) {
            shadowColor?.also { color ->
                view.outlineAmbientShadowColor = color.getColor(view.context)
                view.outlineSpotShadowColor = color.getColor(view.context)
            }
        }
    } else {
        // On this path, background, stroke and shadow options are ignored; the background always
        // becomes one of the four drawables below.
        elevation?.let { elevation ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.elevation = view.context.dp2px(elevation).toFloat()
            }
        }
        val cardBackgroundRes =
            when {
                hasTopCorners && hasBottomCorners -> R.drawable.card_view_cornered
                hasTopCorners -> R.drawable.card_view_cornered_top
                hasBottomCorners -> R.drawable.card_view_cornered_bottom
                else -> R.drawable.card_view_not_cornered
            }
        view.setBackgroundResource(cardBackgroundRes)
    }
}
