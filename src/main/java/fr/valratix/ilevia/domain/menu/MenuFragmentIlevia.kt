/*
 * Customizes the base menu list for this network. It drops the generic settings, plan and contact
 * entries, appends a secondary settings entry, and inserts a primary contact-us entry just after
 * favorites.
 */
package fr.valratix.ilevia.domain.menu

import com.calberio.sdk.models.menu.ISMenuItem
import com.calberio.tagmanager.tags.MixPanelTags
import com.`is`.android.views.menu.MenuFragment
import com.`is`.android.views.menu.MenuItem
import com.`is`.android.views.settings.general.SettingsFragment
import fr.valratix.ilevia.R

class MenuFragmentIlevia : MenuFragment() {

    override fun MutableList<ISMenuItem>.applyNetworkModuleChanges() {
        // Each removal needs its entry present; otherwise indexOf returns -1 and removeAt throws.
        removeAt(indexOf(MenuItem.Primary.settings))
        removeAt(indexOf(MenuItem.Primary.plan))
        removeAt(indexOf(MenuItem.Secondary.contact))

        // Add a settings section in menu
        add(
            ISMenuItem(
                titleId = R.string.settings,
                titleColorId = R.color.text_secondary_menu_item,
                action = ISMenuItem.Action.SWITCH_FRAGMENT,
                fragmentClass = SettingsFragment::class,
                sectionType = ISMenuItem.SectionType.SECONDARY,
                mixPanelTag = MixPanelTags.MENU_SETTINGS.tag
            )
        )
        ISMenuItem(
            iconId = R.drawable.ic_menu_contact,
            titleColorId = R.color.text_primary_menu_item,
            titleId = R.string.menu_item_contact_us,
            action = ISMenuItem.Action.CUSTOM_CONTACT,
            sectionType = ISMenuItem.SectionType.PRIMARY,
            mixPanelTag = MixPanelTags.MENU_CONTACT.tag
        ).run {
            // If favorite is absent, indexOf gives -1 and the entry lands at index 0; otherwise,
            // e.g., favorite at 2 puts contact at 3.
            val index = this@applyNetworkModuleChanges.indexOf(MenuItem.Primary.favorite) + 1
            this@applyNetworkModuleChanges.add(index, this)
        }

    }
}
