/*
 * A form for a vehicle's brand, model and seat count, plus a colour picked from checkable chips.
 * setVehicle fills the fields and checks the chip whose colour matches. getVehicle reads the
 * fields back: blank or non-numeric seats give null, and with no chip checked, indexOfFirst gives
 * -1 and getOrNull turns the colour into null.
 */
package com.calberio.ridesharing.ui.profile.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.ridesharing.R
import com.calberio.ridesharing.databinding.RidesharingUserVehiculeUpdateViewBinding
import com.google.android.material.chip.Chip

/** The fields of a vehicle: brand, model, seats, and its colour picked among the chips. */
class UserVehiculeUpdateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding = RidesharingUserVehiculeUpdateViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val colors = resources.getStringArray(R.array.ridesharing_vehicle_colors)
    /**
     * One chip is made per name, in array order, and chip i stands for colors[i]. The two arrays
     * must line up, with colors at least as long as the names.
     */
    private val chips = resources.getStringArray(R.array.ridesharing_vehicle_color_names).map { name ->
        Chip(context).apply {
            id = View.generateViewId()
            text = name
            isCheckable = true
            binding.chipGroup.addView(this)
        }
    }

    fun setVehicle(vehicle: Vehicle) {
        binding.textinputlayoutVehicleBrand.editText?.setText(vehicle.brand)
        binding.textinputlayoutVehicleMake.editText?.setText(vehicle.make)
        binding.textinputlayoutVehicleSeats.editText?.setText(vehicle.nbSeats?.toString())
        // Checks only the chips whose colour equals vehicle.color; with no match, every chip ends
        // up unchecked.
        chips.forEachIndexed { i, chip -> chip.isChecked = colors[i] == vehicle.color }
    }

    /** The vehicle [id] as the fields give it. */
    fun getVehicle(id: Long) = Vehicle(
        id,
        binding.textinputlayoutVehicleSeats.editText?.text.toString().toIntOrNull(),
        binding.textinputlayoutVehicleMake.editText?.text.toString(),
        colors.getOrNull(chips.indexOfFirst { it.isChecked }),
        binding.textinputlayoutVehicleBrand.editText?.text.toString(),
        null
    )
}
