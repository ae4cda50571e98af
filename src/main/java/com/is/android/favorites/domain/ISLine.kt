package com.`is`.android.favorites.domain

/** The line of a favourite line. */
class ISLine(var id: String = "")
