/*
 * Turns the hub's server sections into rocket models: a card's action becomes a RocketAction, and
 * a section becomes a header row. Texts come from string resources whose names are in the
 * response, resolved through getIdentifier. An unresolved name drops a header's title and so the
 * header itself, while a menu entry falls back to rocket_more_info. A WebView card and a clickable
 * header both open a bottom menu whose entries are built by toMenuItem.
 */
package com.`is`.android.views.rocket.data

import android.content.Context
import android.os.Bundle
import com.calberio.core.feature.rocket.ClickableHeaderItem
import com.calberio.core.feature.rocket.GoToAroundMe
import com.calberio.core.feature.rocket.HeaderItem
import com.calberio.core.feature.rocket.OpenBottomMenu
import com.calberio.core.feature.rocket.OpenFragment
import com.calberio.core.feature.rocket.RocketAction
import com.calberio.core.feature.rocket.RocketBottomSheetMenuItem
import com.calberio.core.feature.rocket.RocketHubItem
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.calberio.ridesharing.ui.ads.CreateAdMenuFragment
import com.`is`.android.R
import com.`is`.android.sharedextensions.getIdentifier
import com.`is`.android.views.rocket.data.RocketItemResponse.SectionResponse
import com.`is`.android.views.rocket.data.RocketItemResponse.SectionResponse.ActionResponse
import com.`is`.android.views.rocket.data.RocketItemResponse.SectionResponse.ActionResponse.ActionType

/** The card's action: null without one, or for an action of a feature that this build lacks. */
fun SectionResponse.CardResponse.toActionModel(context: Context): RocketAction? {
    // A card without an action gives no action model at all.
    val action = action ?: return null
    return when (action.type) {
        // A FilterHomeCategory action needs a category that names one of Category's constants; the
        // !! and valueOf throw otherwise.
        ActionType.FilterHomeCategory -> GoToAroundMe(Category.valueOf(action.category!!), tag)
        // The ride-sharing ad form opens with an empty argument bundle.
        ActionType.RideSharingFormAction -> OpenFragment(CreateAdMenuFragment::class.java, Bundle(), tag)
        // A web action opens a menu of exactly one entry, pointing at its page.
        ActionType.WebView -> OpenBottomMenu(listOf(action.toMenuItem(context)), tag)
        else -> null
    }
}

/** The section's header, clickable to a menu of its actions' pages; null for a section without a title. */
fun SectionResponse.toHeaderModel(index: Int, context: Context): RocketHubItem? {
    // Without a resolvable title the whole section gets no header row.
    val title = context.text(titleResName) ?: return null
    // The subtitle may stay null; the header is still built.
    val description = context.text(subtitleResName)
    // The id comes from the section's position, so index 2 gives "id-header-2" and headers stay
    // distinct for the list's diffing.
    val id = "id-header-$index"
    // With no actions the header is plain; otherwise a tap opens a menu of all its actions, tagged
    // with the section's title name.
    return if (actions.isNullOrEmpty()) HeaderItem(id, title, description)
    else ClickableHeaderItem(id, title, description, OpenBottomMenu(actions.map { it.toMenuItem(context) }, titleResName))
}

/**
 * An action whose title name does not resolve is labelled rocket_more_info, and a missing url
 * becomes an empty string.
 */
private fun ActionResponse.toMenuItem(context: Context) =
    RocketBottomSheetMenuItem(context.getIdentifier(titleResName) ?: R.string.rocket_more_info, url.orEmpty())

/**
 * Resolves a resource name to its string, giving null when getIdentifier yields no id.
 */
private fun Context.text(resName: String?) = getIdentifier(resName)?.let(::getString)
