package com.calberio.core.feature.rocket

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/** A row of the rocket ("+") hub; [id] finds it again in a new list. */
abstract class RocketHubItem {
    abstract val id: String

    fun isTheSameAs(other: RocketHubItem) = javaClass == other.javaClass && id == other.id

    fun hasTheSameContentAs(other: RocketHubItem) = this == other

    /** A row that does its [action] on a tap (nothing without one). */
    interface Clickable {
        val action: RocketAction?
    }
}

/** What a tap on a hub row does; [tag] names it in the tag that the tap sends. */
abstract class RocketAction {
    abstract val tag: String?
}

data class OpenFragment(val fragment: Class<out Fragment>, val bundle: Bundle, override val tag: String?) : RocketAction()

data class OpenBottomMenu(val items: List<RocketBottomSheetMenuItem>, override val tag: String?) : RocketAction()

data class GoToAroundMe(val selectionType: Category, override val tag: String?) : RocketAction()

/** An entry of the bottom menu that a hub row opens: a web page and its title. */
data class RocketBottomSheetMenuItem(@StringRes val title: Int, val url: String)

data class HeaderItem(override val id: String, val title: String, val description: String?) : RocketHubItem()

data class ClickableHeaderItem(
    override val id: String,
    val title: String,
    val description: String?,
    override val action: RocketAction?
) : RocketHubItem(), RocketHubItem.Clickable

/** A row with an icon on its colour and a title. */
interface DefaultItem {
    val title: String
    @get:DrawableRes val iconRes: Int
    @get:ColorRes val colorRes: Int
}

/** A card of a mode: big, alone in its section, or average, one of a horizontal row. */
sealed class CardItem : RocketHubItem(), RocketHubItem.Clickable, DefaultItem {
    data class Big(
        override val id: String,
        override val title: String,
        override val iconRes: Int,
        override val colorRes: Int,
        override val action: RocketAction?
    ) : CardItem()

    data class Average(
        override val id: String,
        override val title: String,
        override val iconRes: Int,
        override val colorRes: Int,
        override val action: RocketAction?
    ) : CardItem()
}

data class HorizontalRecyclerItem(override val id: String, val items: List<CardItem>) : RocketHubItem()

/** The tickets of the user's portfolio, an embedded view of the ticketing feature. */
data class PortfolioHubItem(override val id: String) : RocketHubItem()

/** Rows of an app's own in the hub: the adapter delegates that show them. */
interface RocketHubActionsDelegate {
    fun getCustomDelegates(fm: FragmentManager, tag: String): List<AdapterDelegate<List<RocketHubItem>>>
}
