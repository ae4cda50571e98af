package com.`is`.android.views.disruptions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.button.MaterialButtonToggleGroup
import com.`is`.android.databinding.DisruptionsTimeFilterLayoutBinding

/** The current, future and Twitter tabs of a line's disruptions; one is checked at a time. */
class DisruptionsTimeFilterLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButtonToggleGroup(context, attrs) {

    private val binding = DisruptionsTimeFilterLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        isSelectionRequired = true // the checked tab, tapped again, stays checked
    }

    fun isCurrentChecked() = checkedButtonId == binding.timeFilterCurrentRadioButton.id

    fun isTwitterChecked() = checkedButtonId == binding.timeFilterTwitterRadioButton.id

    fun checkItem(current: Boolean) =
        check(if (current) binding.timeFilterCurrentRadioButton.id else binding.timeFilterFutureRadioButton.id)

    /** The Twitter tab shows only for a line that has a feed. */
    fun enableItems(current: Boolean, future: Boolean, twitter: Boolean) {
        binding.timeFilterCurrentRadioButton.isEnabled = current
        binding.timeFilterFutureRadioButton.isEnabled = future
        binding.timeFilterTwitterRadioButton.visibility = if (twitter) View.VISIBLE else View.GONE
    }
}
