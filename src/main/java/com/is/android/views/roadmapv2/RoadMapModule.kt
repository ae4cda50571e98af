/*
 * Registers the road-map timeline view model, built from a journey id passed as parameter.
 */
package com.`is`.android.views.roadmapv2

import com.`is`.android.views.roadmapv2.timeline.RoadmapTimelineViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getRoadMapModule() = module {
    viewModel { (journeyId: String) -> RoadmapTimelineViewModel(journeyId, get(), get()) }
}
