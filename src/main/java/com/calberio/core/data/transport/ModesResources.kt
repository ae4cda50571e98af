package com.calberio.core.data.transport

import com.calberio.core.R
import com.calberio.model.core.data.transport.Modes

/** The icon of a mode, where the app has one. */
fun Modes.getDrawable(): Int? = when (this) {
    Modes.BIKESHARINGSTATION -> R.drawable.ic_mode_bikesharingstation
    Modes.CARRENTALCHECKIN -> R.drawable.ic_mode_carsharingstation
    Modes.PARK -> R.drawable.ic_mode_park
    Modes.RIDESHARING -> R.drawable.ic_mode_ride_sharing_park
    else -> null
}

/** The colour of a mode, where the app has one. */
fun Modes?.getColorRes(): Int? = when (this) {
    Modes.BIKESHARINGSTATION -> R.color.mode_bikesharingstation
    Modes.CARRENTALCHECKIN -> R.color.mode_carrentalcheckin
    Modes.PARK -> R.color.mode_park
    Modes.RIDESHARING -> R.color.mode_ridesharing
    else -> null
}

/** The name of a mode, where the app has one. */
fun Modes?.getModeName(): Int? = when (this) {
    Modes.BIKESHARINGSTATION -> R.string.mode_bikesharingstation
    Modes.CARRENTALCHECKIN -> R.string.mode_carrentalcheckin
    Modes.PARK -> R.string.mode_park
    Modes.RIDESHARING -> R.string.mode_ridesharing
    else -> null
}
