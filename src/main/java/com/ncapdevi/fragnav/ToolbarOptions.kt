package com.ncapdevi.fragnav

/** How the screen wants the toolbar: hidden, or with this title. */
data class ToolbarOptions(val title: String? = null, val hide: Boolean = false)
