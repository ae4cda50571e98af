package com.`is`.android.data.serveractionsviews.bikestationdetail

import androidx.annotation.StringRes

/** A row of a bike-station detail: a bike that can be taken, with its battery, or one that can't, with why. */
sealed class BikeStationItem(val name: String?, val description: String?) {
    class Available(name: String?, description: String?, val batteryValue: Int) : BikeStationItem(name, description)

    class Unavailable(name: String?, description: String?, @StringRes val reasonRes: Int?) : BikeStationItem(name, description)
}
