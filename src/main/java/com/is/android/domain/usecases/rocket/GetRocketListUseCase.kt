/*
 * Builds the ordered list of hub items for a screen from locally stored rocket data. Each section
 * becomes a horizontal row of average cards, a single big card, or a portfolio item. A header can
 * precede the item. The injected context turns resource names into drawable and string ids and
 * loads the text. Cards or sections without enough data are logged and dropped, and missing data
 * yields an empty list.
 */
package com.`is`.android.domain.usecases.rocket

import android.content.Context

import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.core.data.transport.getModeName
import com.calberio.core.feature.rocket.CardItem
import com.calberio.core.feature.rocket.HorizontalRecyclerItem
import com.calberio.core.feature.rocket.PortfolioHubItem
import com.calberio.core.feature.rocket.RocketHubItem
import com.calberio.log.Timber
import com.calberio.model.core.data.transport.Modes
import com.calberio.sdk.data.commons.NoDataException
import com.`is`.android.data.rocket.RocketLocalDataSource
import com.`is`.android.sharedextensions.getIdentifier
import com.`is`.android.views.rocket.data.RocketItemResponse
import com.`is`.android.views.rocket.data.toActionModel
import com.`is`.android.views.rocket.data.toHeaderModel

/**
 * Holds no state of its own, so each call reads dataSource.rocketItems again.
 */
class GetRocketListUseCase(
    private val context: Context,
    private val dataSource: RocketLocalDataSource
) {

    /**
     * Output keeps section order, with each header placed just before its item. For example,
     * sections [cards, unknown embedded view, card] give header0?,
     * HorizontalRecyclerItem("id-cards-0"), header2?, CardItem.Big("id-cards-2").
     */
    operator fun invoke(): List<RocketHubItem> {
        val result: MutableList<RocketHubItem> = arrayListOf()
        dataSource.rocketItems?.let { rocketsJsonLocal ->
            rocketsJsonLocal.sections?.let {
                // The index counts every raw section, including skipped ones, so ids keep the
                // section's position and leave gaps where sections fail.
                for ((index, section) in it.withIndex()) {
                    // A section that cannot be converted is logged and skipped
                    try {
                        val item: RocketHubItem
                        // A section's cards list is checked first, then its single card, then its
                        // embeddedView, so only the first non-null one is used.
                        if (section.cards != null) {
                            val id = "id-cards-$index"
                            // A failing card drops only itself, so a row can end up with fewer
                            // cards, or none, and is still added.
                            val items: List<CardItem> = section.cards.mapIndexedNotNull { cardIndex, card ->
                                try {
                                    // The mode may be null, so icon, color and title each have
                                    // their own fallback or throw.
                                    val mode = Modes.fromEnumNullable(card.mode)
                                    val itemId = "id-card-$index-$cardIndex"
                                    // The icon comes from the drawable named by iconResName, or
                                    // else the mode's drawable.
                                    val icon = context.getIdentifier(card.iconResName, "drawable")
                                        ?: mode?.getDrawable()
                                        ?: throw NoDataException("Not enough data to satisfy icon")
                                    // The color comes only from the mode, so a null result throws
                                    // and drops the card.
                                    val color = mode.getColorRes()
                                        ?: throw NoDataException("Not enough data to satisfy color")
                                    val action = card.toActionModel(context)
                                    // The title is the string named by titleResName, or else the
                                    // mode's name string, loaded through the context.
                                    val title = context.getIdentifier(card.titleResName)?.let { context.getString(it) }
                                        ?: mode.getModeName()?.let { context.getString(it) }
                                        ?: throw NoDataException("Not enough data to satisfy title")
                                    // The item id "id-card-$index-$cardIndex" uses both positions,
                                    // so cards in different rows never share an id.
                                    CardItem.Average(itemId, title, icon, color, action)
                                } catch (e: Exception) {
                                    Timber.w(e)
                                    null
                                }
                            }
                            item = HorizontalRecyclerItem(id, items)
                        } else if (section.card != null) {
                            val mode = Modes.fromEnumNullable(section.card.mode)
                            // This uses the same "id-cards-$index" scheme as a horizontal row,
                            // which cannot clash because a section yields only one item.
                            val id = "id-cards-$index"
                            val icon = context.getIdentifier(section.card.iconResName, "drawable")
                                ?: mode?.getDrawable()
                                ?: throw NoDataException("Not enough data to satisfy icon")
                            val color = mode.getColorRes()
                                ?: throw NoDataException("Not enough data to satisfy color")
                            val action = section.card.toActionModel(context)
                            val title = context.getIdentifier(section.card.titleResName)?.let { context.getString(it) }
                                ?: mode.getModeName()?.let { context.getString(it) }
                                ?: throw NoDataException("Not enough data to satisfy title")
                            item = CardItem.Big(id, title, icon, color, action)
                        } else if (section.embeddedView != null) {
                            val embeddedResponse = section.embeddedView
                            // Only this exact flow string produces a portfolio item, and any other
                            // embedded view drops the section.
                            if (embeddedResponse.flow == "ISMTicketingAvailableTicketFlow") {
                                item = PortfolioHubItem("id-portfolio-$index")
                            } else {
                                throw IllegalStateException("Unknown embedded view")
                            }
                        } else {
                            throw IllegalStateException("Not enough data found to convert to a data item")
                        }
                        // The header is built only after the item succeeded, so a failed section
                        // adds neither a header nor an item.
                        section.toHeaderModel(index, context)?.let {
                            result.add(it)
                        }
                        result.add(item)
                    } catch (exception: Exception) {
                        Timber.w(exception)
                    }
                }
            }
        }
        return result
    }

}
