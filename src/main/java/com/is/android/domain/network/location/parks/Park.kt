/*
 * A parking place with an optional name and position; displayName turns a missing name into empty
 * text.
 */
package com.`is`.android.domain.network.location.parks

open class Park(val id: String = "", val name: String? = null, val lat: Double? = null, val lon: Double? = null) {
    val displayName get() = name.orEmpty()
}
