/*
 * Looks up a transport mode's icon, colour and name resources in one private table. A mode missing
 * from the table gets null for all three.
 */
package com.calberio.core.data.transport

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calberio.core.R
import com.calberio.model.core.data.transport.Modes

/**
 * Holds the three resource ids that the table stores for one mode.
 */
private class ModeResources(@DrawableRes val drawable: Int, @ColorRes val color: Int, @StringRes val name: Int)

/** The modes that the app has an icon, a colour and a name for. */
private val modeResources = mapOf(
    Modes.BIKESHARINGSTATION to ModeResources(R.drawable.ic_mode_bikesharingstation, R.color.mode_bikesharingstation, R.string.mode_bikesharingstation),
    Modes.CARRENTALCHECKIN to ModeResources(R.drawable.ic_mode_carsharingstation, R.color.mode_carrentalcheckin, R.string.mode_carrentalcheckin),
    Modes.PARK to ModeResources(R.drawable.ic_mode_park, R.color.mode_park, R.string.mode_park),
    Modes.RIDESHARING to ModeResources(R.drawable.ic_mode_ride_sharing_park, R.color.mode_ridesharing, R.string.mode_ridesharing)
)

/**
 * Only this lookup needs a non-null mode; the two below also accept null and return null for it.
 */
fun Modes.getDrawable(): Int? = modeResources[this]?.drawable

/**
 * Same lookup as above, but for the colour.
 */
fun Modes?.getColorRes(): Int? = modeResources[this]?.color

fun Modes?.getModeName(): Int? = modeResources[this]?.name
