package com.`is`.android.favorites.domain

/** The address sent with a new favourite place. */
class ISAddress(var name: String? = null, var city: String? = null, var postCode: String? = null, var lat: Double? = null, var lon: Double? = null)
