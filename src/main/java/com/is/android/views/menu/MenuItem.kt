/*
 * Groups the app's menu entries into primary and secondary sections as lazily created ISMenuItem
 * values: each is built on first access, and the same instance is returned afterwards. Most come
 * from builder functions, while the primary contact and plan entries are declared inline.
 */
package com.`is`.android.views.menu

import com.calberio.sdk.models.menu.ISMenuItem
import com.calberio.tagmanager.tags.MixPanelTags
import com.`is`.android.R
import com.`is`.android.views.plans.NetworkPlansDispatcher

object MenuItem {

    object Primary {

        val connectedUser by lazy { connectedUserMenuItem() }

        val defaultUser by lazy { defaultUserMenuItem() }

        /**
         * Selecting contact runs the CUSTOM_CONTACT action rather than switching fragment, and
         * carries the MENU_CONTACT MixPanel tag.
         */
        val contact by lazy {
            ISMenuItem(
                    iconId = R.drawable.ic_menu_contact,
                    titleId = R.string.menu_item_contact_us,
                    titleColorId = R.color.text_primary_menu_item,
                    action = ISMenuItem.Action.CUSTOM_CONTACT,
                    sectionType = ISMenuItem.SectionType.PRIMARY,
                    mixPanelTag = MixPanelTags.MENU_CONTACT.tag
            )
        }

        val favorite by lazy { favoriteMenuItem() }

        val favoriteLines by lazy { favoriteLinesMenuItem() }

        /**
         * plan uses SWITCH_FRAGMENT with NetworkPlansDispatcher as the fragment to show, tagged
         * PLAN_BURGER.
         */
        val plan by lazy {
            ISMenuItem(
                    iconId = R.drawable.ic_menu_plan,
                    titleId = R.string.menu_item_plans,
                    titleColorId = R.color.text_primary_menu_item,
                    fragmentClass = NetworkPlansDispatcher::class,
                    action = ISMenuItem.Action.SWITCH_FRAGMENT,
                    sectionType = ISMenuItem.SectionType.PRIMARY,
                    mixPanelTag = MixPanelTags.PLAN_BURGER.tag
            )
        }

        val disruptions by lazy { disruptionsMenuItem() }

        val ridesharing by lazy { ridesharingMenuItem() }

        val settings by lazy { settingsMenuItem() }

        val usefulLinks by lazy { usefulLinksMenuItem() }
    }

    /**
     * Secondary holds its own contact and settings entries, separate from the Primary ones with
     * the same names.
     */
    object Secondary {

        val contact by lazy { secondaryContactMenuItem() }

        val settings by lazy { secondarySettingsMenuItem() }
    }
}
