/*
 * Builds a fresh dialog on each call, fills it with a vertical column of data-bound rows in list
 * order, and shows it; nothing is kept once it is shown.
 */
package com.calberio.core.ui.bottomsheetmenu

import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.calberio.core.databinding.BottomSheetMenuItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet of actions, one `bottom_sheet_menu_item` row each; a tap closes the sheet and runs the action. */
object BottomSheetMenu {
    @JvmStatic
    fun show(activity: AppCompatActivity, items: List<BottomSheetMenuItem>) {
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            items.forEach { item ->
                val row = BottomSheetMenuItemBinding.inflate(activity.layoutInflater, this, true)
                row.data = item
                // Binds now, so the row's views already hold the item's values before the optional
                // text colour below is applied.
                row.executePendingBindings()
                item.textColor?.let { row.text.setTextColor(ContextCompat.getColor(activity, it)) }
                row.root.setOnClickListener {
                    // Closes the sheet first, so the action runs with this sheet already gone.
                    dialog.dismiss()
                    item.clickListener()
                }
            }
        })
        dialog.show()
    }
}
