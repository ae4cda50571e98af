/*
 * Maps bottom-bar menu items to fragment classes. It checks overrideGenericFragment first, then
 * four app-specific item ids, and falls back to the base mapper for any other id.
 */
package fr.valratix.ilevia.domain.bottombar

import android.content.Context
import android.view.MenuItem
import com.calberio.ridesharing.ui.UserJourneysTabMenuFragment
import com.calberio.ridesharing.ui.ads.CreateAdMenuFragment
import com.calberio.ridesharing.ui.notifications.NotificationsFragment
import com.`is`.android.domain.bottombar.BottomNavigationViewMapper
import fr.valratix.ilevia.R
import fr.valratix.ilevia.domain.menu.MenuFragmentIlevia

class BottomNavigationViewMapperIlevia : BottomNavigationViewMapper() {

    @Throws(ClassNotFoundException::class)
    override fun getFragmentFromMenuItem(item: MenuItem, context: Context) =
        overrideGenericFragment(item, context)
            ?: when (item.itemId) {
                // A non-null override result wins even for these ids; e.g. navigation_menu reaches
                // MenuFragmentIlevia only when the override returns null.
                R.id.navigation_create_ad -> CreateAdMenuFragment::class.java
                R.id.navigation_trips -> UserJourneysTabMenuFragment::class.java
                R.id.navigation_notification -> NotificationsFragment::class.java
                R.id.navigation_menu -> MenuFragmentIlevia::class.java
                else -> super.getFragmentFromMenuItem(item, context)
            }
}
