/*
 * Background WorkManager job that checks the user's saved places and lines against a check-data
 * service and applies the answer. It gathers favorite places, the origin and destination of each
 * favorite search, schedules that have a stop area, recent search places, favorite lines and
 * avoided lines into one request sent through the injected use case. Places in the reply rewrite
 * favorites and recent searches, and lines flagged for deletion are removed from both favorite and
 * avoided lines. Dependencies are injected lazily by Koin, and the Search feature is loaded before
 * any recent-item access.
 */
package com.`is`.android.views

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.calberio.core.util.Feature
import com.calberio.log.Timber
import com.calberio.model.core.data.place.CheckPlacePoi
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.webservice.core.data.CheckDataItem
import com.calberio.webservice.core.data.CheckDataRequest
import com.calberio.webservice.core.data.CheckDataRequestItem
import com.`is`.android.domain.checkdata.toCheckPlaceRequestItem
import com.`is`.android.domain.checkdata.toPlace
import com.`is`.android.domain.favorites.FavoritesManager
import com.`is`.android.domain.favorites.deleteFavoriteLine
import com.`is`.android.domain.favorites.favLines
import com.`is`.android.domain.favorites.favPlaces
import com.`is`.android.domain.favorites.favSchedules
import com.`is`.android.domain.favorites.favSearches
import com.`is`.android.domain.favorites.updateFavoritesAfterCheckPlaces
import com.`is`.android.domain.network.location.Place
import com.`is`.android.domain.network.location.createNewPlace
import com.`is`.android.domain.poi.POI
import com.`is`.android.domain.usecases.CheckDataUseCase
import org.koin.core.KoinComponent
import org.koin.core.inject

class CheckDataWorker(
    val context: Context,
    val params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    val useCase by inject<CheckDataUseCase>()
    val journeyRepository by inject<JourneyRepository>()
    val favoritesManager by inject<FavoritesManager>()

    /**
     * A lazy Unit property, so reading it runs Feature.Search.Search() at most once per worker
     * instance.
     */
    val loadFeatures: Unit by lazy {
        Feature.Search.Search()
    }

    override suspend fun doWork(): Result {
        // Must come before checkData, which reads and writes recent items through Feature.Search.
        injectFeatures()
        checkData()
        // Success is returned whenever checkData finishes without throwing, including when nothing
        // was sent or the reply was null or empty.
        return Result.success()
    }

    private fun injectFeatures() {
        loadFeatures
    }

    suspend fun checkData() {
        val recentSearchPlaces: List<Place> = fetchRecentSearchPlaces()
        // Recent places are appended after the favorites with no deduplication, so a place that is
        // both favorite and recent is sent twice.
        val checkPlacesListPlace: MutableList<CheckDataRequestItem.Place> = fetchFavorites().toMutableList()
        checkPlacesListPlace.addAll(recentSearchPlaces.map { place -> place.toCheckPlaceRequestItem() })
        val checkPlacesListLine: MutableList<CheckDataRequestItem.Line> = fetchFavoriteLines().toMutableList()
        // A single avoided line that fails to convert is logged and dropped, so it cannot abort
        // the whole check.
        checkPlacesListLine.addAll(journeyRepository.avoidLines.mapNotNull {
            try {
                it.toCheckPlaceRequestItem()
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        })
        // No request is made when both lists are empty.
        if (checkPlacesListPlace.isNotEmpty() || checkPlacesListLine.isNotEmpty()) {
            val result = useCase.invoke(CheckDataRequest(checkPlacesListPlace, checkPlacesListLine))
            if (!result.isNullOrEmpty()) {
                val favoritesPlaces = result.filterIsInstance(CheckDataItem.Place::class.java)
                updateFavorites(favoritesPlaces.map { place -> place.toPlace() })
                // Favorites and recent searches get the same converted reply places, matched later
                // by id.
                updateRecentSearchPlaces(recentSearchPlaces, favoritesPlaces.map { place -> place.toPlace() })
                // Only lines whose toDelete is exactly true are removed; null or false leaves the
                // line in place.
                result.filterIsInstance(CheckDataItem.Line::class.java)
                    .filter { it.toDelete == true }
                    .forEach {
                        deleteFavoriteLine(it.id)
                        // The same id is removed both as a favorite line and as an avoided line.
                        journeyRepository.removeAvoidedLine(it.id)
                    }
            } else {
                Timber.d("error getting CheckData response")
            }
        }
    }

    suspend fun fetchRecentSearchPlaces(): List<Place> {
        // Each stored recent item is rebuilt as a POI with its place type set before its data is
        // taken; items that throw are logged and left out.
        return Feature.Search.getRecentItems(context).mapNotNull { oldSearchPlace ->
            try {
                POI.fromNewPoi(oldSearchPlace).apply {
                    POI.setPlaceType(this)
                }.data
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }
    }

    private fun fetchFavorites(): MutableList<CheckDataRequestItem.Place> {
        // Returned as a mutable list so the search endpoints and schedules can be appended.
        val checkPlacesListPlace: MutableList<CheckDataRequestItem.Place> = favoritesManager.favPlaces.map { place -> place.toCheckPlaceRequestItem() }.toMutableList()
        favoritesManager.favSearches.let {
            // Each favorite search yields two items, for example three searches add three origins
            // then three destinations.
            checkPlacesListPlace.addAll(it.map { place -> place.from.toCheckPlaceRequestItem() })
            checkPlacesListPlace.addAll(it.map { place -> place.to.toCheckPlaceRequestItem() })
        }
        // Schedules with a null stopArea are skipped.
        checkPlacesListPlace.addAll(favoritesManager.favSchedules.filter { schedule -> schedule.stopArea != null }.map { schedule -> schedule.toCheckPlaceRequestItem() })
        return checkPlacesListPlace
    }

    private fun fetchFavoriteLines(): MutableList<CheckDataRequestItem.Line> {
        return favoritesManager.favLines.map { line -> line.toCheckPlaceRequestItem() }.toMutableList()
    }

    fun updateRecentItems(newSearchPlaces: List<CheckPlacePoi>) {
        Feature.Search.updateRecentItems(context, newSearchPlaces)
    }

    private fun updateFavorites(checkData: List<Place>) {
       favoritesManager.updateFavoritesAfterCheckPlaces(checkData)
    }

    private fun deleteFavoriteLine(id: String?) {
        favoritesManager.deleteFavoriteLine(id)
    }

    // Pairs each recent search with its checked counterpart (matched by id); unmatched ones are skipped
    private fun updateRecentSearchPlaces(oldSearchPlaces: List<Place>, checkData: List<Place>) {
        updateRecentItems(
            oldSearchPlaces.mapNotNull { oldSearchPlace ->
                try {
                    // A missing match makes updateNewPlace null, and the `!!` below throws, which
                    // the catch turns into a skipped entry; a null from createNewPlace is handled
                    // the same way.
                    val updateNewPlace = checkData.firstOrNull { newPlace -> newPlace.id == oldSearchPlace.id }
                    // First element is the merged new place, second the old one with its id forced
                    // to the old place's id as a string.
                    CheckPlacePoi(
                        POI(oldSearchPlace.createNewPlace(updateNewPlace!!)!!).toNewPoi(),
                        POI(oldSearchPlace).toNewPoi().also { it.id = oldSearchPlace.id.toString() }
                    )
                } catch (e: Exception) {
                    Timber.w(e)
                    null
                }
            }
        )
    }
}
