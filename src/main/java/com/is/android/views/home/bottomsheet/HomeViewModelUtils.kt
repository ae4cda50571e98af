package com.`is`.android.views.home.bottomsheet

import com.calberio.model.core.data.transport.Modes
import com.`is`.android.components.layouts.modeline.ModeLineItem
import com.`is`.android.domain.favorites.journey.SavedJourney

object HomeViewModelUtils {
    /** The modes of a saved journey's sections, in order, as line badges. */
    fun getModeLineItemsFromJourney(journey: SavedJourney): List<ModeLineItem> =
        journey.modes.map { ModeLineItem(mode = Modes.fromEnumNullable(it)) }
}
