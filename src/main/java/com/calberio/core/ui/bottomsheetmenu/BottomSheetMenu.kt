package com.calberio.core.ui.bottomsheetmenu

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet of actions, one line each; a tap closes the sheet and runs the action. */
object BottomSheetMenu {
    @JvmStatic
    fun show(activity: AppCompatActivity, items: List<BottomSheetMenuItem>) {
        val dialog = BottomSheetDialog(activity)
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            items.forEach { item ->
                addView(TextView(activity).apply {
                    setText(item.text)
                    setPadding(padding, padding, padding, padding)
                    item.textColor?.let { setTextColor(ContextCompat.getColor(activity, it)) }
                    item.icon?.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
                    setOnClickListener {
                        dialog.dismiss()
                        item.clickListener()
                    }
                })
            }
        })
        dialog.show()
    }
}
