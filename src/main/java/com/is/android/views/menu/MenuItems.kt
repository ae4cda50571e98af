/*
 * Factories for the menu's ISMenuItem entries; each call builds a new item. Most entries go
 * through primary, which finds the target screen by its fully qualified class name at run time, so
 * a screen missing from the build leaves fragmentClass null. Primary entries use the primary text
 * colour and SWITCH_FRAGMENT. The settings entries reference SettingsFragment directly and carry a
 * tracking tag. The contact entry has no icon and no screen; it uses CUSTOM_CONTACT and leaves the
 * action to the menu screen.
 */
package com.`is`.android.views.menu

import com.calberio.core.util.getFragmentWithName
import com.calberio.sdk.models.menu.ISMenuItem
import com.calberio.sdk.models.menu.ISMenuItem.Action.CUSTOM_CONTACT
import com.calberio.sdk.models.menu.ISMenuItem.Action.SWITCH_FRAGMENT
import com.calberio.sdk.models.menu.ISMenuItem.SectionType.PRIMARY
import com.calberio.sdk.models.menu.ISMenuItem.SectionType.SECONDARY
import com.calberio.tagmanager.tags.MixPanelTags
import com.`is`.android.R
import com.`is`.android.views.settings.general.SettingsFragment

/** The screen of a feature that may be absent from the build: null then, and the entry opens nothing. */
private fun fragmentNamed(name: String) = runCatching { getFragmentWithName(name).kotlin }.getOrNull()

/**
 * The shape shared by the plain primary entries: switch-fragment action, primary section and
 * colour, and no tracking tag passed.
 */
private fun primary(iconId: Int, titleId: Int, fragmentName: String) = ISMenuItem(
    iconId = iconId, titleId = titleId, titleColorId = R.color.text_primary_menu_item,
    fragmentClass = fragmentNamed(fragmentName), action = SWITCH_FRAGMENT, sectionType = PRIMARY
)

/**
 * Same icon as the login entry; only the title and the profile screen differ.
 */
fun connectedUserMenuItem() =
    primary(R.drawable.ic_user_image, R.string.user_profile_title, "com.calberio.authentication.ui.profile.display.UserProfileTabFragment")

/**
 * The entry shown in place of the profile when no user is signed in.
 */
fun defaultUserMenuItem() =
    primary(R.drawable.ic_user_image, R.string.menu_item_login, "com.calberio.authentication.ui.main.AuthenticationMainFragment")

/**
 * Shares the star icon with the favourite-lines entry.
 */
fun favoriteMenuItem() =
    primary(R.drawable.ic_fav_star, R.string.menu_item_favorites, "com.is.android.views.favorites.favoritedestinations.FavoriteDestinationListFragment")

fun favoriteLinesMenuItem() =
    primary(R.drawable.ic_fav_star, R.string.menu_item_favorite_lines, "com.is.android.views.favorites.favoritelines.FavoritesLinesFragment")

fun disruptionsMenuItem() =
    primary(R.drawable.ic_medium_disruption, R.string.menu_item_disruptions, "com.is.android.views.disruptions.boards.DisruptionsBoardsFragment")

/**
 * Resolves to null, like the others, when the ridesharing profile screen is not in the build.
 */
fun ridesharingMenuItem() =
    primary(R.drawable.ic_mode_ride_sharing_park, R.string.menu_item_ridesharing, "com.calberio.ridesharing.ui.profile.display.RideSharingUserProfileTabFragment")

fun usefulLinksMenuItem() =
    primary(R.drawable.ic_info_outline_black_24dp, R.string.menu_item_useful_links, "com.is.android.views.usefullinks.UsefulLinkListFragment")

/**
 * Built directly, not through primary, because it uses a platform icon, a screen known at compile
 * time, and a tracking tag.
 */
fun settingsMenuItem() = ISMenuItem(
    iconId = android.R.drawable.ic_menu_preferences, titleId = R.string.settings, titleColorId = R.color.text_primary_menu_item,
    fragmentClass = SettingsFragment::class, action = SWITCH_FRAGMENT, sectionType = PRIMARY, mixPanelTag = MixPanelTags.MENU_SETTINGS.tag
)

/**
 * No icon and no fragment: the menu handles CUSTOM_CONTACT itself.
 */
fun secondaryContactMenuItem() = ISMenuItem(
    titleId = R.string.menu_item_contact_us, titleColorId = R.color.text_secondary_menu_item,
    action = CUSTOM_CONTACT, sectionType = SECONDARY, mixPanelTag = MixPanelTags.MENU_CONTACT.tag
)

/**
 * Same screen and tag as settingsMenuItem, but in the secondary section and colour, with no icon.
 */
fun secondarySettingsMenuItem() = ISMenuItem(
    titleId = R.string.settings, titleColorId = R.color.text_secondary_menu_item,
    fragmentClass = SettingsFragment::class, action = SWITCH_FRAGMENT, sectionType = SECONDARY, mixPanelTag = MixPanelTags.MENU_SETTINGS.tag
)
