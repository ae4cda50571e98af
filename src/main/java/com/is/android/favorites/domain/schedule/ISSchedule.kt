package com.`is`.android.favorites.domain.schedule

/** The schedule kind of favourite schedules (their stop area and type stand in the favourite). */
class ISSchedule
