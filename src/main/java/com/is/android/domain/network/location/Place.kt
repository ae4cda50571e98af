package com.`is`.android.domain.network.location

/** A place known to the app; the new* fields hold what a data check found, haschanged being 1 when they apply. */
class Place : java.io.Serializable {
    val displayName get() = name.orEmpty()
    val nameAndCity get() = listOf(name, city).filterNot { it.isNullOrEmpty() }.joinToString(", ")
    var id: String = ""
    var type: String = ""
    var name: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var city: String? = null
    var postCode: String? = null
    var haschanged: Int = 0
    var newid: String? = null
    var newname: String? = null
    var newlat: Double = 0.0
    var newlon: Double = 0.0
}

/** This place as [checked] says it now is; null when it has not changed. */
fun Place.createNewPlace(checked: Place): Place? = if (checked.haschanged != 1) null else Place().also {
    it.id = checked.newid ?: id
    it.type = type
    it.name = checked.newname ?: name
    it.lat = checked.newlat
    it.lon = checked.newlon
    it.city = city
    it.postCode = postCode
}
