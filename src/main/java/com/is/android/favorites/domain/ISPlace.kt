/*
 * Holds a favourite's place and its kind. POI stores Type ordinals plus one as numbers, so their
 * order matters.
 */
package com.`is`.android.favorites.domain

/** A place kept in a favourite. */
open class ISPlace(
    var id: String = "",
    var type: Type = Type.ADDRESS,
    var name: String? = null,
    var lat: Double? = null,
    var lon: Double? = null
) {
    enum class Type {
        ADDRESS, STOPAREA, POI, CITY;

        companion object {
            /**
             * Throws for an ordinal outside 0..3.
             */
            fun fromOrdinal(ordinal: Int) = values()[ordinal]
        }
    }
}
