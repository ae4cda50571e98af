/*
 * Marks favorite journeys that have an unseen traffic alert and rebuilds the bottom sheet list. It
 * first gets favorite places, then fetches traffic alerting for each eligible journey in parallel
 * on the IO dispatcher. After every request finishes, the matching Journey home items are flagged
 * and regrouped in the model's panel order. Because it starts async children, it must be called
 * from a coroutine scope.
 */
package com.`is`.android.views.home.bottomsheet

import com.calberio.core.feature.home.HomeItem
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.Status
import com.`is`.android.domain.favorites.journey.FavoriteJourney
import com.`is`.android.sharedextensions.getNextValue
import com.`is`.android.views.home.bottomsheet.adapter.Journey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onCompletion

/**
 * Marks the eligible journeys that have an unseen alerting notification
 * and refreshes the bottom sheet list.
 */
internal suspend fun CoroutineScope.addAsyncAlertingToEligibleJourneys(model : HomeBottomSheetViewModel, journeys : List<FavoriteJourney>) {
    // The cached places are used first; otherwise it waits for a SUCCESS or ERROR emission and
    // caches its data on the model. If no data results, the function returns without touching the
    // list.
    val favoritePlaces = model.favoritePlaces ?: model.favoriteManager.favoritePlaces.getNextValue { it?.status == Status.SUCCESS || it?.status == Status.ERROR }?.data?.also { model.favoritePlaces = it } ?: return

    val jobsToAsyncApply = mutableListOf<Deferred<String?>>()
    // If no journey passes shouldHaveAlerting, awaitAll gets an empty list, but the sheet is still
    // rebuilt and republished.
    val journeysToUpdate = journeys.filter { model.shouldHaveAlerting(it, favoritePlaces) }
    journeysToUpdate.forEach { journey ->
        jobsToAsyncApply += async(model.dispatcherProvider.io) {
            val className = "AddAsyncAlertingToEligibleJourneys"
            val msgChunk = "[SR-TRAFFICALERTINGBOOKMARKS]" + "[$className]" + "[location] [${journey.javaClass.simpleName}#${journey.id}]"
            try {
                // Loading emissions are skipped, so this waits for the first SUCCESS or ERROR
                // result.
                val trafficResource = model.hasJourneyTrafficAlertingUseCase.getTrafficAlertingForJourney(journey)
                    .filter { it.status == Status.SUCCESS || it.status == Status.ERROR }
                    .onCompletion {
                        Timber.v(message = msgChunk + "[completed]")
                    }
                    .first { it.status == Status.SUCCESS || it.status == Status.ERROR }
                trafficResource.ifError {
                    Timber.i(message = msgChunk + "[error]")
                }.ifSuccess {
                    Timber.v(message = msgChunk + "[success]")
                }
                (trafficResource.data?.getOnceNotSeenIfAny() != null).takeIf { it }?.run {
                    journey.journey.id.also { Timber.v(message = msgChunk + "[with notification seen]") }
                }
            } catch (firstEx: IllegalStateException) {
                // The exception becomes null, so one failing journey is left unflagged without
                // failing awaitAll.
                Timber.e(message = msgChunk + "[exception=${firstEx.message}]")
                null
            }
        }
    }
    jobsToAsyncApply.awaitAll().filterNotNull().run {
        Timber.d("updateHomeItemList")
        val homeItems = model.getHomeItems().toMutableList()
        // Each id flags the first Journey item with that id; an id with no match changes nothing.
        this.forEach { journeyId ->
            (homeItems.firstOrNull { it is Journey && it.id == journeyId } as? Journey)?.also { journeyToUpdate ->
                val updatedJourney = journeyToUpdate.copy(containsUnSeenNotification = true)
                // The item is replaced rather than changed in place, because copy makes a new
                // Journey.
                homeItems.indexOf(journeyToUpdate).takeIf { it != -1 }?.let { homeItems[it] = updatedJourney }
            }
        }
        val bottomSheetItems = mutableListOf<HomeItem>()
        // rebuild the bottom sheet items card by card from the updated home items
        model.homePanelOrderItems.forEach { type -> bottomSheetItems.addAll(model.filterHomeItemForHomeCard(type, homeItems)) }
        // When accessibility is on, headers are stripped, so only cards reach the list.
        if (model.accessibilityHelper.isAccessibilityOn()) {
            bottomSheetItems.removeAll { it is HomeItem.Header }
        }
        // Card options are set on the list before it is published.
        model.setCardOptions(bottomSheetItems)
        model._bottomSheetList.value = bottomSheetItems
    }
}
