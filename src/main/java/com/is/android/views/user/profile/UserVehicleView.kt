/*
 * Text view that shows one of a user's vehicles as its brand, make and color joined by spaces,
 * skipping null parts, and moves to the next vehicle on each click.
 */
package com.`is`.android.views.user.profile

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calberio.model.authentication.data.user.Vehicle
import com.`is`.android.domain.user.User

/** One of the user's vehicles; a click chooses the next one. */
class UserVehicleView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var vehicles = emptyList<Vehicle>()
    private var selected = 0

    init {
        // Wraps around: with three vehicles and the third shown, (2 + 1) % 3 selects index 0.
        setOnClickListener { if (vehicles.isNotEmpty()) select((selected + 1) % vehicles.size) }
    }

    fun setVehicle(user: User) {
        vehicles = user.vehicles
        select(0)
    }

    fun getVehicleId() = vehicles[selected].id

    private fun select(index: Int) {
        selected = index
        text = vehicles[index].run { listOfNotNull(brand, make, color).joinToString(" ") }
    }
}
