package com.calberio.homearoundme.ui.home

/** Supplies the home's floating action button, or null for none. */
interface HomeFabDelegate {
    fun getFab(): HomeFabOptions?
}
