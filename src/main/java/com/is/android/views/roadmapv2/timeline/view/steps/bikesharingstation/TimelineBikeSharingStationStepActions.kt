package com.`is`.android.views.roadmapv2.timeline.view.steps.bikesharingstation

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.calberio.core.data.transport.getDrawable
import com.calberio.core.data.transport.getModeName
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.core.data.ActionResponse
import com.google.android.material.button.MaterialButton
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.BikeSharingStationStep
import com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport.openAction
import com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport.setActionsButtons
import com.ncapdevi.fragnav.NavigationFragment
import kotlin.math.roundToInt

/** The station's operator (none when the network doesn't know it) and the step's mode with its icon. */
fun bindOperatorInfo(operator: AppNetwork.Operator?, step: BikeSharingStationStep, textMode: TextView, operatorText: TextView, operatorImg: ImageView) {
    operatorText.text = operator?.name
    operatorText.isVisible = operator != null
    Modes.BIKESHARINGSTATION.getModeName()?.let(textMode::setText)
    Modes.BIKESHARINGSTATION.getDrawable()?.let(operatorImg::setImageResource)
}

fun isGettingOnSharedBikeStep(step: BikeSharingStationStep) = step.getOn

fun isGettingOffSharedBikeStep(step: BikeSharingStationStep) = !step.getOn

/** A chance from 0 to 1 in percent. */
fun Double.toPercentage() = (this * 100).roundToInt()

/** The price of [totalcost] cents; none when it is free or unknown. */
fun Resources.getPriceValue(totalcost: Int?): String? = totalcost?.takeIf { it > 0 }?.let { getString(R.string.roadmap_price, it / 100.0) }

/** The primary action on [button1] (in [backgroundColor]), the secondary one behind the info button and its click zone. */
fun setActionsButtons(
    button1: MaterialButton, buttonInfo: ImageView, actionsResponse: List<ActionResponse>?, placeTypeAction: List<Action>?,
    fragment: NavigationFragment, backgroundColor: Int?, moreInfoClickZone: View
) {
    button1.setActionsButtons(actionsResponse, placeTypeAction, fragment, null)
    backgroundColor?.let { button1.backgroundTintList = ColorStateList.valueOf(it) }
    val info = placeTypeAction?.firstOrNull { it.type == Action.Type.SECONDARY }
    buttonInfo.isVisible = info != null
    moreInfoClickZone.setOnClickListener { info?.let { fragment.requireContext().openAction(it) } }
}
