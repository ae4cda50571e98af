package com.calberio.search.data.place.model

import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng

/** A row of the search list: the user's position, a header, the no-result row or a place. */
sealed class SearchItem {
    object UserPosition : SearchItem()

    data class Header(@StringRes val title: Int) : SearchItem()

    object NoResult : SearchItem()

    /** A place found on the server, or one of the user's recents or favourites ([context]). */
    data class Place(
        val id: String,
        val name: String,
        val type: String,
        val description: String?,
        val city: String?,
        val postalCode: String?,
        val latLng: LatLng,
        val icon: Icon,
        val context: Context,
        val canBeDeleted: Boolean = false
    ) : SearchItem() {
        enum class Icon {
            FAVORITE_HOME, FAVORITE_WORK, FAVORITE_OTHER, POI, PARK, PARK_AND_RIDE, ADDRESS, COMPANY, CITY, SITE,
            RIDESHARINGPARK, BIKESHARINGSTATION, CARSHARING
        }

        sealed class Context {
            object Recent : Context()
            object Favorite : Context()
            object Server : Context()
        }
    }
}
