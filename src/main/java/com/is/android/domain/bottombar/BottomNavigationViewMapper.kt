package com.`is`.android.domain.bottombar

import android.content.Context
import android.view.MenuItem
import com.calberio.homearoundme.ui.home.HomeFragment
import com.`is`.android.R

/** Which fragment a bottom bar item opens; an app's mapper adds its own items. */
open class BottomNavigationViewMapper {

    /** Null for an item that opens nothing. */
    @Throws(ClassNotFoundException::class)
    open fun getFragmentFromMenuItem(item: MenuItem, context: Context): Class<*>? = overrideGenericFragment(item, context)
        ?: if (item.itemId == R.id.navigation_home) HomeFragment::class.java else null

    /** The fragment class named by the item's intent, when the menu gives one. */
    @Throws(ClassNotFoundException::class)
    fun overrideGenericFragment(item: MenuItem, context: Context): Class<*>? =
        item.intent?.component?.className?.let { Class.forName(it) }
}
