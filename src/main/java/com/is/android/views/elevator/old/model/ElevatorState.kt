/*
 * Maps a state name to a string resource and a drawable resource. Both lookups go through the same
 * match, so the text and the icon always agree.
 */
package com.`is`.android.views.elevator.old.model

import android.content.Context
import com.`is`.android.R
import org.koin.core.context.KoinContextHandler

/** How an elevator's state is shown: its text and its icon. */
enum class ElevatorState(private val text: Int, private val image: Int) {
    AVAILABLE(R.string.elevator_state_available, R.drawable.ic_baseline_check_24),
    NOT_AVAILABLE(R.string.elevator_state_not_available, R.drawable.ic_critical_disruption),
    CONSTRUCTION(R.string.elevator_state_construction, R.drawable.ic_medium_construction),
    PERTURBATION(R.string.elevator_state_perturbation, R.drawable.ic_medium_disruption),
    UNKNOWN(R.string.elevator_state_unknown, R.drawable.ic_info_outline_black_24dp);

    companion object {
        /**
         * Matches the constant's name exactly, case included. Null or any other text, such as
         * "available" in lower case, falls back to UNKNOWN.
         */
        private fun of(state: String?) = values().firstOrNull { it.name == state } ?: UNKNOWN

        /**
         * The string is resolved with the Context held in Koin at the time of the call.
         */
        @JvmStatic fun getElevatorStateStringToDisplay(state: String?): String =
            KoinContextHandler.get().get<Context>().getString(of(state).text)

        @JvmStatic fun getElevatorStateImageToDisplay(state: String?): Int = of(state).image
    }
}
