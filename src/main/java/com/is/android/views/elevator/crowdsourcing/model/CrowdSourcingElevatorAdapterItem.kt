/*
 * Wraps one crowdsourced elevator and its stop area as an immutable list row, deriving display
 * flags and texts from the elevator's state and its nullable crowdsourcing block. Every value is
 * computed on read, so a missing crowdsourcing block reads as zero reports, no actions and a
 * hidden report button. The reportingInProgress and reported flags only suppress the button, and
 * as constructor values they change only by building a new item. The text methods take Resources
 * so that strings and plurals are resolved at bind time.
 */
package com.`is`.android.views.elevator.crowdsourcing.model

import android.content.res.Resources

import com.`is`.android.R
import com.`is`.android.domain.accessiblity.CrowdSourcingElevator
import com.`is`.android.domain.accessiblity.CrowdSourcingElevatorStopArea
import com.`is`.android.tools.date.DateTools
import com.`is`.android.views.elevator.old.model.ElevatorState

import java.text.SimpleDateFormat
import java.util.Locale

data class CrowdSourcingElevatorAdapterItem(
    val stopArea: CrowdSourcingElevatorStopArea,
    val elevator: CrowdSourcingElevator,
    val reportingInProgress: Boolean = false,
    val reported: Boolean = false
) : CrowdSourcingElevatorAdapterItemInterface {

    /**
     * A null crowdsourcing block or a null count both read as zero.
     */
    private val reportsCount: Int
        get() = elevator.crowdsourcing?.nbOfUpdates ?: 0

    val canReportAvailable: Boolean
        get() = elevator.crowdsourcing?.actions?.contains("AVAILABLE") == true


    /**
     * True only with at least one update while the current state is not among the offered actions:
     * 3 updates, state "AVAILABLE" and actions containing "AVAILABLE" give false; null actions
     * give true.
     */
    private val hasUsefulReports: Boolean
        get() = ((elevator.crowdsourcing?.nbOfUpdates ?: 0) > 0
                && (elevator.crowdsourcing?.actions?.contains(elevator.state) != true))

    /**
     * Hidden while a report is being sent, once it has been sent, and when the elevator has no
     * crowdsourcing data.
     */
    val displayReportButton: Boolean
        get() = !reportingInProgress && !reported && elevator.crowdsourcing != null

    val displayReportCountText: Boolean
        get() = hasUsefulReports

    val statusText: String
        get() = ElevatorState.getElevatorStateStringToDisplay(elevator.state)

    val statusPicto: Int
        get() = ElevatorState.getElevatorStateImageToDisplay(elevator.state)

    /**
     * Needs both a non-empty forecast end and one of the three degraded states.
     */
    val displayPrevisionStateViews: Boolean
        get() = !elevator.stateEndPrevision.isNullOrEmpty() && elevator.state.let { state ->
            state == "NOT_AVAILABLE" || state == "CONSTRUCTION" || state == "PERTURBATION"
        }

    val previsionStateText: String
        get() = statusText

    fun getPrevisionEndDateText(res: Resources): String {
        // Expects an ISO-style timestamp with a zone offset; the parsed date is reformatted with a
        // localized pattern.
        val date = DateTools.getDate(
            elevator.stateEndPrevision,
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        )
        // A date that does not parse is shown as the server sent it.
        val formattedDate = date?.let {
            SimpleDateFormat(
                res.getString(R.string.elevator_info_end_prevision_date_format),
                Locale.getDefault()
            ).format(it)
        } ?: elevator.stateEndPrevision.orEmpty()
        // Only the exact, case-sensitive "%date%" token in the template is replaced.
        return res.getString(R.string.elevator_info_end_prevision_date).replace(
            "%date%",
            formattedDate,
            false
        )
    }

    fun getReportButtonText(res: Resources): String {
        return res.getString(if (canReportAvailable) R.string.elevator_report_button_available else R.string.elevator_report_button_unavailable)
    }

    /**
     * The count picks the plural form and also fills its placeholder; canReportAvailable picks
     * which plural set is used.
     */
    fun getReportCountText(res: Resources): String {
        val reportsCount = reportsCount
        return res.getQuantityString(
            if (canReportAvailable) R.plurals.elevator_report_count_available else R.plurals.elevator_report_count_unavailable,
            reportsCount,
            reportsCount
        )
    }
}
