/*
 * Converts between the check-data web-service items and the app's own models. One function turns a
 * returned CheckDataItem.Place into a Place. The rest build CheckDataRequestItem.Place or Line
 * from places, favorites and avoided lines. Schedules and lines get fixed type names from
 * CheckDataType, while the others pass their own type's name.
 */
package com.`is`.android.domain.checkdata

import com.calberio.model.core.data.journey.AvoidLine
import com.calberio.webservice.core.data.CheckDataItem
import com.calberio.webservice.core.data.CheckDataRequestItem
import com.calberio.webservice.core.data.CheckDataType
import com.`is`.android.domain.network.location.Place
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.domain.ISStopArea
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.sharedextensions.toInt

/**
 * newlat and newlon are asserted non-null, so an item without them throws NullPointerException;
 * the Boolean hasChanged is stored as an Int through the shared toInt extension.
 */
fun CheckDataItem.Place.toPlace(): Place = Place().apply {
    this.id = this@toPlace.id
    this.type = this@toPlace.type
    this.name = this@toPlace.name
    this.lat = this@toPlace.lat
    this.lon = this@toPlace.lon
    this.haschanged = this@toPlace.hasChanged.toInt()
    this.newid = this@toPlace.newid
    this.newname = this@toPlace.newname
    this.newlat = this@toPlace.newlat!!
    this.newlon = this@toPlace.newlon!!
}

fun Place.toCheckPlaceRequestItem() = CheckDataRequestItem.Place(id = id, type = type, name = name, lat = lat, lon = lon)

/**
 * Arguments are positional in the order id, type, name, lat, lon; id, name and coordinates come
 * from the wrapped data, and type from the favorite's own enum name.
 */
fun FavoritePlace.toCheckPlaceRequestItem() = CheckDataRequestItem.Place(
    data.id, type.name, data.name, data.lat, data.lon
)

fun ISPlace.toCheckPlaceRequestItem() = CheckDataRequestItem.Place(id, type.name, name, lat, lon)
/**
 * A schedule is checked as its stop area, always typed STOPAREA.
 */
fun FavoriteSchedule.toCheckPlaceRequestItem() = CheckDataRequestItem.Place(stopArea.id, CheckDataType.STOPAREA.name, stopArea.name, stopArea.lat, stopArea.lon)

/**
 * A line is identified by id, name and operatorId, always typed LINE.
 */
fun FavoriteLine.toCheckPlaceRequestItem() = CheckDataRequestItem.Line(id, CheckDataType.LINE.name, lName, operatorId)

fun AvoidLine.toCheckPlaceRequestItem() = CheckDataRequestItem.Line(id, CheckDataType.LINE.name, name, operatorId)
