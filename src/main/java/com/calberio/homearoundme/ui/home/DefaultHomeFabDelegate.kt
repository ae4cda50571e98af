/*
 * Supplies no floating action button options, since getFab always returns null.
 */
package com.calberio.homearoundme.ui.home

import android.content.Context

class DefaultHomeFabDelegate(private val context: Context) : HomeFabDelegate {
    override fun getFab(): HomeFabOptions? {
        return null
    }
}
