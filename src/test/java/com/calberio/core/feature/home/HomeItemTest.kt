/*
 * Robolectric test of HomeItem.CardOptions.applyOptionsToView at xhdpi, where one dp is two
 * pixels, so every asserted pixel value is twice its dp value. A MaterialCardView receives
 * margins, outline clipping and card elevation. A plain View receives margins and a
 * GradientDrawable background with only the requested corners rounded.
 */
package com.calberio.core.feature.home

import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.card.MaterialCardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class HomeItemTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.`is`.android.R.style.AppTheme)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a card's options give it its margins, corners and elevation, a plain view its cornered background`() {
        val card = MaterialCardView(context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }
        HomeItem.CardOptions.All().applyOptionsToView(card)
        val margins = card.layoutParams as RecyclerView.LayoutParams
        // All options give 32 px side margins and 16 px top and bottom margins, that is 16 dp and
        // 8 dp at this density. The card elevation of 16 is also in pixels.
        assertEquals(listOf(32, 16, 32, 16), listOf(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin))
        assertTrue(card.clipToOutline)
        assertNotEquals(android.view.ViewOutlineProvider.BOUNDS, card.outlineProvider)
        assertEquals(16f, card.cardElevation)

        val view = View(context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }
        HomeItem.CardOptions(hasTopMargin = false, hasBottomMargin = true, hasTopCorners = true).applyOptionsToView(view)
        // With no top margin requested, the top margin is 0 while the bottom one is still 16 px.
        assertEquals(listOf(0, 16), (view.layoutParams as RecyclerView.LayoutParams).let { listOf(it.topMargin, it.bottomMargin) })
        // cornerRadii holds x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // Here the first four values are 16, so only the top corners are rounded.
        assertEquals(listOf(16f, 16f, 16f, 16f, 0f, 0f, 0f, 0f), (view.background as GradientDrawable).cornerRadii!!.toList())
    }
}
