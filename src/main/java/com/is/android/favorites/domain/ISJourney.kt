package com.`is`.android.favorites.domain

/** The journey kind of favourite searches (their from, to and via places stand in the favourite). */
class ISJourney
