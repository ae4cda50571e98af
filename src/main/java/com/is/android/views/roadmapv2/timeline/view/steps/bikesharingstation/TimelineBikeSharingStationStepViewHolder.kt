/*
 * Binds one bike-sharing station step of a roadmap timeline into a row view holder. The
 * constructor inflates the row layout and looks up its child views once. Each bindItem call fills
 * the departure header and operator details, then rebuilds a flow layout of info blocks for
 * station name, availability counts, chance percentages and price. It also wires the action
 * buttons and the map button. The step's operator is looked up on every bind from the network held
 * by appNetworkManager, and that one lookup feeds the name block, colours and actions.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.bikesharingstation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.calberio.core.data.type.ColorResource
import com.calberio.core.data.type.StringResource
import com.calberio.core.ui.DetailViewInfo
import com.calberio.core.ui.inflate
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.webservice.core.data.toPlaceTypeAction
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.BikeSharingStationStep
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper
import com.ncapdevi.fragnav.NavigationFragment

import org.apmem.tools.layouts.FlowLayout

/**
 * The layout is inflated with attachToRoot false, so the parent only supplies layout parameters
 * and the row is not added to it here.
 */
class TimelineBikeSharingStationStepViewHolder(parent: ViewGroup, val appNetworkManager: AppNetworkManager) : TimelineBaseStepDecoratableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.roadmap_v2_timeline_item_bike_sharing_station_view, parent, false)) {

    /**
     * Child views are found once per holder and reused on every later bind.
     */
    private var operatorImg: ImageView = itemView.findViewById(R.id.image_operator)
    private var operatorText: TextView = itemView.findViewById(R.id.text_operator)
    private var textMode: TextView = itemView.findViewById(R.id.text_mode)

    private var stepHeaderTitle: TextView = itemView.findViewById(R.id.step_header_title)
    private var primaryButton: MaterialButton = itemView.findViewById(R.id.primary_button)
    private var infoView: ImageView = itemView.findViewById(R.id.moreInfoButton)
    private var seeOnMap: ImageView = itemView.findViewById(R.id.seeMap)
    private var flowLayoutBlocks: FlowLayout = itemView.findViewById(R.id.flowLayoutBlocks)
    private var moreInfoClickZone: View = itemView.findViewById(R.id.moreInfoClickZone)

    /**
     * Supplies the header title as the view used for the departure point's vertical anchor.
     */
    override fun getDeparturePointYAnchorView() = stepHeaderTitle

    fun bindItem(step: BikeSharingStationStep, fragment: NavigationFragment, timelineListener: RoadmapV2TimelineListener) {
        stepHeaderTitle.text = TimelineViewHolderHelper.getDepartureInfos(step)
        // Reads the text set on the previous line, so these two assignments must stay in this
        // order.
        stepHeaderTitle.contentDescription = fragment.resources.getString(R.string.start_to, stepHeaderTitle.text)

        // Takes the first operator whose id matches the station's operator id. A null result drops
        // the station-name block, makes the price fall back to the network colour and passes no
        // background colour to the buttons.
        val operator = appNetworkManager.network.operators.find { it.id == step.bikeSharingStation.operatorid }

        bindOperatorInfo(
            operator = operator,
            step = step,
            textMode = textMode,
            operatorText = operatorText,
            operatorImg = operatorImg
        )

        // A reused holder still has the previous step's blocks, so they are cleared before the new
        // list is inflated.
        flowLayoutBlocks.removeAllViews()
        if (flowLayoutBlocks.childCount == 0) {
            val detailViewInfoBlocks: MutableList<DetailViewInfo.InfoBlock> = mutableListOf()

            // The station name is only listed when the operator was resolved.
            operator?.let {
                detailViewInfoBlocks.add(
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(R.string.bikesharingstation_station_name_label),
                        content = StringResource(step.bikeSharingStation.name),
                        contentColor = ColorResource(R.color.black)
                    )
                )
            }

            // An "OFFLINE" station gets no availability or chance blocks, but its price block and
            // action buttons are still built.
            if (step.bikeSharingStation.status != "OFFLINE") {
                // The total is shown only when it is not -1 and neither split count is present.
                // For example, bikes 5 with mechanicalBikes 3 and electricalBikes null skips this
                // block and shows only the mechanical count.
                if (step.bikeSharingStation.bikes != -1 && step.bikeSharingStation.mechanicalBikes == null && step.bikeSharingStation.electricalBikes == null) {
                    detailViewInfoBlocks.add(
                        DetailViewInfo.InfoBlock.Default(
                            title = StringResource(R.string.bike_sharing_free_bikes),
                            content = StringResource(R.plurals.bikes_count, step.bikeSharingStation.bikes),
                            contentColor = ColorResource(getColorResForValue(step.bikeSharingStation.bikes))
                        )
                    )
                }
                // The stand count is checked separately from the bike counts and is shown for any
                // value other than -1.
                if (step.bikeSharingStation.stands != -1) {
                    detailViewInfoBlocks.add(
                        DetailViewInfo.InfoBlock.Default(
                            title = StringResource(R.string.car_rental_disponibility),
                            content = StringResource(R.plurals.stands_count, step.bikeSharingStation.stands),
                            contentColor = ColorResource(getColorResForValue(step.bikeSharingStation.stands))
                        )
                    )
                }

                // Any non-null count is shown, including zero, which is then coloured red.
                step.bikeSharingStation.mechanicalBikes?.let { mechanicalBikes ->
                    detailViewInfoBlocks.add(
                        DetailViewInfo.InfoBlock.Default(
                            title = StringResource(R.string.proximity_detail_bikesharingstation_title_mechanical_bikes),
                            content = StringResource(R.plurals.bikes_count, mechanicalBikes),
                            contentColor = ColorResource(getColorResForValue(mechanicalBikes))
                        )
                    )
                }

                step.bikeSharingStation.electricalBikes?.let { electricalBikes ->
                    detailViewInfoBlocks.add(
                        DetailViewInfo.InfoBlock.Default(
                            title = StringResource(R.string.proximity_detail_bikesharingstation_title_ebikes),
                            content = StringResource(R.plurals.bikes_count, electricalBikes),
                            contentColor = ColorResource(getColorResForValue(electricalBikes))
                        )
                    )
                }

                // Builds the info block showing the predicted chance of finding a bike or a stand
                val bikeChanceInfoBlock = { bikeChanceMessage: String, pX100berValue: Int ->
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(bikeChanceMessage),
                        content = StringResource("$pX100berValue%"),
                        contentColor = ColorResource(R.color.black)
                    )
                }

                // Only a getting-on step shows the chance of finding a bike. A null anywhere in
                // the chain skips the block, and the percentage fills both the title's format
                // argument and the content, for example 80 becomes "80%".
                if (isGettingOnSharedBikeStep(step)) {
                   step.bikeSharingStation
                       ?.chance
                       ?.bikes
                       ?.toPercentage()
                       ?.let { pX100berValue ->
                           detailViewInfoBlocks.add(
                               bikeChanceInfoBlock(
                                   fragment.getString(
                                       R.string.road_map_step_stand_details_bike_chance_have_bike,
                                       pX100berValue,
                                   ),
                                   pX100berValue,
                               )
                           )
                       }
                }

                // A getting-off step shows the chance of finding a free stand instead, with the
                // same null handling as the bike chance.
                if (isGettingOffSharedBikeStep(step)) {
                   step.bikeSharingStation
                       ?.chance
                       ?.stands
                       ?.toPercentage()
                       ?.let { pX100berValue ->
                           detailViewInfoBlocks.add(
                               bikeChanceInfoBlock(
                                   fragment.getString(
                                       R.string.road_map_step_stand_details_bike_chance_have_place,
                                       pX100berValue,
                                   ),
                                   pX100berValue,
                               )
                           )
                       }
                }
            }

            // No block is added when getPriceValue yields null. The colour is the operator's
            // primary colour if set, else the network primary colour.
            fragment.resources.getPriceValue(step.totalcost)?.let {
                detailViewInfoBlocks.add(
                    DetailViewInfo.InfoBlock.Default(
                        title = StringResource(R.string.free_floating_vehicle_price),
                        content = StringResource(it),
                        contentColor = operator?.primaryColor?.let { primaryColor -> ColorResource(primaryColor) }
                            ?: ColorResource(R.color.networkPrimaryColor)
                    )
                )
            }

            // This is null whenever step.actions is null. Otherwise the station's name,
            // coordinates and id are packed into a Poi for the action.
            val placeTypeAction = step.actions?.toPlaceTypeAction(
                id = step.bikeSharingStation?.id,
                operatorId = operator?.id,
                poi = step.bikeSharingStation?.run {
                    Poi(
                        name = name,
                        latLng = LatLng(lat, lon),
                        id = id
                    )
                }
            )

            setActionsButtons(
                button1 = primaryButton,
                buttonInfo = infoView,
                actionsResponse = step.actions,
                placeTypeAction = placeTypeAction,
                fragment = fragment,
                backgroundColor = operator?.primaryColor,
                moreInfoClickZone = moreInfoClickZone
            )

            // Blocks are inflated in the order they were added: name, total bikes, stands,
            // mechanical bikes, electric bikes, chance, then price.
            detailViewInfoBlocks.inflate(flowLayoutBlocks, fragment.layoutInflater)
        }

        // The map button is set on every bind, and its listener is replaced each time so that it
        // always refers to the current step.
        seeOnMap.setImageResource(R.drawable.ic_roadmap_map)
        seeOnMap.setOnClickListener { timelineListener?.seeStepOnMap(step) }
    }

    /**
     * Only zero maps to red. Every other value, negatives included, maps to green, so 0 stands is
     * red and 3 stands is green.
     */
    private fun getColorResForValue(value: Int) = if (value == 0) R.color.real_time_red else R.color.real_time_green
}
