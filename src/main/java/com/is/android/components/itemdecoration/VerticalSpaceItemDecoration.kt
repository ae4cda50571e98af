/*
 * A RecyclerView decoration that adds the same gap below every item, the last item included.
 */
package com.`is`.android.components.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] pixels below each row. */
class VerticalSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom inset is set; the other sides stay zero.
        outRect.bottom = space
    }
}
