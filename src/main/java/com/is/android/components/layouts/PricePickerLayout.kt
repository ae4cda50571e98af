package com.`is`.android.components.layouts

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker
import com.`is`.android.domain.trip.results.Path

/** The price of a ride, from nothing up to twice the price suggested for the road. */
class PricePickerLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val picker = NumberPicker(context).also { addView(it) }

    fun disablePicker() { picker.isEnabled = false }

    fun enablePicker() { picker.isEnabled = true }

    fun setRoadInfos(roadInfos: Path.RoadInfos?) {
        val price = roadInfos?.price ?: 0
        picker.maxValue = price * 2
        picker.value = price
    }

    fun hasPrice() = picker.maxValue > 0

    fun getCurrentValue() = picker.value
}
