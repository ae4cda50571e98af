/*
 * Keeps the user's favourite places, lines, schedules and searches in a local database and mirrors
 * changes to a remote service once a connected user has synced. Most operations go through
 * createFavoriteLiveData. It chooses between a remote request block, whose response is then
 * written to the database, and an offline block that edits the database alone. It then emits a
 * Resource and, where given, a live database query. canUseRemoteFavorites picks that branch from
 * the connected-user check, the stored SYNC_AFTER_UPDATE flag and isSyncNeeded.
 * syncFavoritesOfConnectedUser uploads every local favourite and replaces all four tables with the
 * server's lists; success clears isSyncNeeded, and unSyncFavorites sets it again.
 */
package com.`is`.android.favorites.repository

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.calberio.log.Timber
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.managers.network.ISApiError
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.parse
import com.`is`.android.favorites.FavoriteHelper
import com.`is`.android.favorites.domain.ISJourney
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.domain.schedule.ISSchedule
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSearch
import com.`is`.android.favorites.repository.local.db.entity.FavoriteType
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import com.`is`.android.favorites.repository.local.domain.IFavoriteSearch
import com.`is`.android.favorites.repository.remote.FavoriteRemoteDataSource
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoriteSearchRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoriteUpdateRequest
import com.`is`.android.favorites.repository.remote.api.request.schedule.IFavoriteScheduleRequest
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncPreferences
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncRequest
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncResponse
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncSubscriber
import com.`is`.android.favorites.repository.remote.api.request.sync.toFavoriteSyncRequest
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.context.KoinContextHandler
import org.koin.core.get
import org.koin.core.inject
import retrofit2.Response

class FavoriteRepository : KoinComponent {

    /**
     * Resolved from Koin once, on first use, and kept for the instance's lifetime; its four DAOs
     * (places, lines, schedules, journeys) back every read and write here.
     */
    internal val localDataSource: FavoritesDatabase by inject()
    // the current ones: a server switch reloads the user's tokens
    private val remoteDataSource: FavoriteRemoteDataSource get() = get()

    /**
     * Fetched from Koin on every access, like remoteDataSource, so each check sees the currently
     * registered instance.
     */
    private val tokenRepository: TokenRepository get() = get()

    /**
     * Holds the SYNC_AFTER_UPDATE flag and the subscriber id sent with each sync request.
     */
    val prefs: SharedPreferences by inject()

    val res: Resources by inject()

    /**
     * Starts true, which disables remote calls until a user's sync succeeds or the sync-after-update
     * flag is stored.
     */
    var isSyncNeeded: Boolean = true

    /**
     * Gate for every remote call: it is true only for a connected user, and then only if the
     * sync-after-update flag is stored or a sync has succeeded. Example: connected, flag false,
     * isSyncNeeded true gives false, so writes stay local until syncFavoritesOfConnectedUser
     * succeeds.
     */
    private suspend fun canUseRemoteFavorites(): Boolean {
        val shouldSyncAfterUpdate: Boolean = prefs.getBoolean(SYNC_AFTER_UPDATE, false)
        val isConnected = tokenRepository.hasConnectedUser()
        return isConnected && (shouldSyncAfterUpdate || !isSyncNeeded)
    }

    /**
     * The remote branch stores the server's returned body. The offline branch rejects a duplicate
     * and otherwise inserts the request under its own id. With no loadDbBlock, a success carries
     * null data.
     */
    @Deprecated("Use suspend fun addFavoritePlaceAsync instead")
    fun addFavoritePlace(request: FavoritePlaceRequest): LiveData<Resource<IFavoritePlace<out Any>>> =
            createFavoriteLiveData(
                    requestBlock = { remoteDataSource.addFavoritePlace(request) },
                    responseBlock = { localDataSource.favoritePlaceDao().insert(it) },
                    offlineBlock = {
                        if (existingFavorite(request)) {
                            // Emitted as is by createFavoriteLiveData, in place of the loading
                            // state's follow-up, with no data attached.
                            Resource.error(ISApiError(409, "", "Favorite already exists"), null)
                        } else {
                            localDataSource.favoritePlaceDao().insert(request.toFavoritePlace(request.id))
                            // Null means this block has no Resource of its own, so
                            // createFavoriteLiveData falls through to Resource.success(null).
                            null
                        }
                    }
            )

    /**
     * Suspending variant returning a Result on the IO dispatcher. The duplicate check comes before
     * the remote check, so a duplicate is rejected whether or not remote favourites are in use.
     */
    suspend fun addFavoritePlaceAsync(request: FavoritePlaceRequest): Result<IFavoritePlace<out Any>> = withContext(Dispatchers.IO) {
        when {
            existingFavorite(request) -> Result.Error(Exception("Favorite already exists"), 409)
            !canUseRemoteFavorites() -> {
                localDataSource.favoritePlaceDao().insert(request.toFavoritePlace(id = request.id))
                // The success value is rebuilt from the request rather than read back from the
                // database.
                Result.Success(request.toFavoritePlace(id = request.id))
            }
            else -> {
                val response = remoteDataSource.addFavoritePlace(request)
                if (response.isSuccessful) {
                    // The server's body is what gets stored, while the value returned on the next
                    // line is built from the request.
                    localDataSource.favoritePlaceDao().insert(response.body())
                    Result.Success(request.toFavoritePlace(id = request.id))
                } else {
                    Result.Error(Exception("Favorite already exists"), 409)
                }
            }
        }
    }

    /**
     * HOME and WORK places are checked with countPlacesWithSameNameOrIcon using the request's
     * label and icon; every other icon counts as a duplicate only when a row with the same id
     * exists. Any count above zero means duplicate.
     */
    private fun existingFavorite(request: FavoritePlaceRequest) = when (request.picto) {
        FavoritePlace.Icon.HOME, FavoritePlace.Icon.WORK -> localDataSource.favoritePlaceDao().countPlacesWithSameNameOrIcon(request.label, request.picto.toString()) > 0
        else -> localDataSource.favoritePlaceDao().exists(request.id) > 0
    }

    /**
     * Online, the server list replaces the whole table (deleteAll, then insertAll) before the live
     * query is emitted; offline, only the live query is emitted. The unchecked cast narrows the
     * wildcard type for callers.
     */
    fun getFavoritePlaces(): LiveData<Resource<List<IFavoritePlace<out Any>>>> =
            createFavoriteLiveData(
                    requestBlock = { remoteDataSource.getFavoritePlaces() },
                    responseBlock = {
                        localDataSource.favoritePlaceDao().deleteAll()
                        localDataSource.favoritePlaceDao().insertAll(it)
                    },
                    loadDbBlock = { localDataSource.favoritePlaceDao().fetchAllLive() }
            ) as LiveData<Resource<List<IFavoritePlace<out Any>>>>

    /**
     * Database only: with no requestBlock, createFavoriteLiveData always takes the offline branch
     * and, with no offlineBlock, emits loading and then the live row mapped to success.
     */
    fun getFavoritePlace(favoriteId: String): LiveData<Resource<IFavoritePlace<out Any>>> {
        return createFavoriteLiveData<IFavoritePlace<*>, Any>(
                loadDbBlock = { localDataSource.favoritePlaceDao().fetchByIdLive(favoriteId) as? LiveData<IFavoritePlace<*>> }
        ) as LiveData<Resource<IFavoritePlace<out Any>>>
    }

    /**
     * Synchronous read on the caller's thread; unlike the async getters it does not switch
     * dispatchers.
     */
    fun getFavPlaces(): List<FavoritePlace> = localDataSource.favoritePlaceDao().fetchAll()

    /**
     * Online, the local row is updated before the remote call, so the edit is already stored
     * whatever the server answers. With no responseBlock the server's body is not written. Both
     * branches end on the live row for this id.
     */
    fun updateFavoritePlace(id: String, request: FavoritePlaceRequest): LiveData<Resource<IFavoritePlace<out Any>>> =
            createFavoriteLiveData(
                    requestBlock = {
                        localDataSource.favoritePlaceDao().update(request.toFavoritePlace(id))
                        remoteDataSource.updateFavoritePlace(id, request)
                    },
                    offlineBlock = {
                        localDataSource.favoritePlaceDao().update(request.toFavoritePlace(id))
                        null
                    },
                    loadDbBlock = {
                        localDataSource.favoritePlaceDao().fetchByIdLive(id)
                    }
            ) as LiveData<Resource<IFavoritePlace<out Any>>>

    /**
     * Each id's position in favIds becomes its order value, so ["a", "b"] gives a=0 and b=1.
     * Online, the same pairs go to the server in one request after the local updates; offline,
     * only local rows change. Ids missing from the list keep their stored order.
     */
    fun updateFavoritePlaceOrder(favIds: List<String>): LiveData<Resource<Void>> =
            createFavoriteLiveData(
                    requestBlock = {
                        val updateRequest = FavoriteUpdateRequest(places = ArrayList())
                        val dao = localDataSource.favoritePlaceDao()
                        favIds.forEachIndexed { index, id ->
                            dao.updateOrder(id, index)
                            // places was created as an empty list just above, so the ?. call
                            // always reaches add.
                            updateRequest.places?.add(FavoriteUpdateRequest.FavoritePlaces(id, index))
                        }

                        remoteDataSource.updateFavoriteOrder(updateRequest)
                    },
                    offlineBlock = {
                        val dao = localDataSource.favoritePlaceDao()
                        favIds.forEachIndexed { index, id ->
                            dao.updateOrder(id, index)
                        }
                        null
                    }
            )

    /**
     * Offline, the row is deleted at once. Online, the local delete runs in responseBlock, which
     * createFavoriteLiveData calls only for a successful response with a non-null body.
     */
    fun deleteFavoritePlace(favoriteId: String): LiveData<Resource<Void>> =
            createFavoriteLiveData(
                    requestBlock = { remoteDataSource.deleteFavoritePlace(favoriteId) },
                    responseBlock = { localDataSource.favoritePlaceDao().deleteById(favoriteId) },
                    offlineBlock = {
                        localDataSource.favoritePlaceDao().deleteById(favoriteId)
                        null
                    }
            )

    // LINE

    fun getFavoriteLines(): LiveData<Resource<List<IFavoriteLine<out ISLine>>>> =
            createFavoriteLiveData(
                    requestBlock = { remoteDataSource.getFavoriteLines() },
                    responseBlock = {
                        localDataSource.favoriteLineDao().deleteAll()
                        localDataSource.favoriteLineDao().insertAll(it)
                    },
                    loadDbBlock = { localDataSource.favoriteLineDao().fetchAllLive() as? LiveData<List<IFavoriteLine<*>>> }
            ) as LiveData<Resource<List<IFavoriteLine<out ISLine>>>>

    /**
     * Offline, the new line goes first: each stored line is renumbered to its fetchAll position
     * plus one, freeing the 0 passed to toFavoriteLine. Example: stored X and Y become 1 and 2.
     * Online, the server's line is inserted as returned. With no loadDbBlock, success carries
     * null.
     */
    fun addFavoriteLine(request: FavoriteLineRequest<ISLine>): LiveData<Resource<IFavoriteLine<out ISLine>>> = createFavoriteLiveData(
            requestBlock = { remoteDataSource.addFavoriteLine(request) },
            responseBlock = { localDataSource.favoriteLineDao().insert(it) },
            offlineBlock = {
                val dao = localDataSource.favoriteLineDao()
                val favorites = dao.fetchAll()
                favorites.forEachIndexed { index, favorite -> dao.updateOrderValue(favorite.favoriteId, index + 1) }
                dao.insert(request.toFavoriteLine(0))
                null
            }
    )

    /**
     * Reorders lines with the same position-as-order scheme as updateFavoritePlaceOrder, writing
     * local rows first and then sending one FavoriteUpdateRequest with only lines set.
     */
    fun updateFavoriteLine(favIds: List<String>): LiveData<Resource<Void>> =
            createFavoriteLiveData(
                    requestBlock = {
                        val updateRequest = FavoriteUpdateRequest(lines = ArrayList())
                        val dao = localDataSource.favoriteLineDao()
                        favIds.forEachIndexed { index, id ->
                            dao.updateOrder(id, index)
                            // lines was initialised to an empty list above, so every id is added.
                            updateRequest.lines?.add(FavoriteUpdateRequest.FavoriteLines(id, index))
                        }

                        remoteDataSource.updateFavoriteOrder(updateRequest)
                    },
                    offlineBlock = {
                        val dao = localDataSource.favoriteLineDao()
                        favIds.forEachIndexed { index, id ->
                            dao.updateOrder(id, index)
                        }
                        null
                    }
            )

    /**
     * Offline delete is immediate; online it waits for the server and goes through responseBlock.
     */
    fun deleteFavoriteLine(id: String): LiveData<Resource<Void>> = createFavoriteLiveData(
            requestBlock = { remoteDataSource.deleteFavoriteLine(id) },
            responseBlock = { localDataSource.favoriteLineDao().deleteById(id) },
            offlineBlock = {
                localDataSource.favoriteLineDao().deleteById(id)
                null
            }
    )

    // SCHEDULE
    fun getFavoriteSchedules(): LiveData<Resource<List<IFavoriteSchedule<out ISSchedule>>>> =
            createFavoriteLiveData(
                    requestBlock = { remoteDataSource.getFavoriteSchedules() },
                    responseBlock = {
                        localDataSource.favoriteScheduleDao().deleteAll()
                        localDataSource.favoriteScheduleDao().insertAll(it)
                    },
                    loadDbBlock = { localDataSource.favoriteScheduleDao().fetchAllLive() }
            ) as LiveData<Resource<List<IFavoriteSchedule<out ISSchedule>>>>

    /**
     * Database-only read moved onto the IO dispatcher; it never contacts the server.
     */
    suspend fun getFavoriteSchedulesAsync(): List<IFavoriteSchedule<ISSchedule>> = withContext(Dispatchers.IO) {
        localDataSource.favoriteScheduleDao().fetchAll()
    }


    /**
     * Synchronous database read on the caller's thread.
     */
    fun getFavSchedules(): List<FavoriteSchedule> = localDataSource.favoriteScheduleDao().fetchAll()

    /**
     * The remote endpoint is chosen by favoriteType, and any type outside the four named ones goes
     * to the stop-point-with-direction endpoint. Offline renumbering matches addFavoriteLine. Both
     * branches end on the live row under the input's favoriteId.
     */
    fun addFavoriteSchedule(favoriteSchedule: IFavoriteSchedule<*>): LiveData<Resource<IFavoriteSchedule<out ISSchedule>>> =
            createFavoriteLiveData(
                    requestBlock = {
                        val request = IFavoriteScheduleRequest(favoriteSchedule)
                        when (favoriteSchedule.favoriteType) {
                            FavoriteType.LINE_STOPAREA_TO_STOPAREA -> remoteDataSource.addFavoriteScheduleStopAreaToStopArea(request)
                            FavoriteType.LINE_STOPAREA_DIRECTION -> remoteDataSource.addFavoriteScheduleStopAreaWithDirection(request)
                            FavoriteType.LINE_STOPAREA_DISPLAY -> remoteDataSource.addFavoriteScheduleStopAreaWithDisplay(request)
                            FavoriteType.LINE_STOPPOINT_DIRECTION -> remoteDataSource.addFavoriteScheduleStopPointWithDirection(request)
                            else -> remoteDataSource.addFavoriteScheduleStopPointWithDirection(request)
                        }
                    },
                    responseBlock = { localDataSource.favoriteScheduleDao().insert(it) },
                    offlineBlock = {
                        val dao = localDataSource.favoriteScheduleDao()
                        val favorites = dao.fetchAll()
                        favorites.forEachIndexed { index, favorite -> dao.updateOrderValue(favorite.favoriteId, index + 1) }
                        dao.insert(favoriteSchedule.toFavoriteSchedule(0))
                        null
                    },
                    loadDbBlock = { localDataSource.favoriteScheduleDao().fetchByIdLive(favoriteSchedule.favoriteId) as? LiveData<IFavoriteSchedule<*>> }

            ) as LiveData<Resource<IFavoriteSchedule<out ISSchedule>>>

    /**
     * Same online/offline delete pattern as the other kinds: immediate offline, after a non-null
     * server body online.
     */
    fun deleteFavoriteSchedule(favoriteId: String): LiveData<Resource<Void>> = createFavoriteLiveData(
            requestBlock = { remoteDataSource.deleteFavoriteSchedule(favoriteId) },
            responseBlock = { localDataSource.favoriteScheduleDao().deleteById(favoriteId) },
            offlineBlock = {
                localDataSource.favoriteScheduleDao().deleteById(favoriteId)
                null
            }
    )

    /**
     * Reorders schedules by position in favIds, writing local rows before sending one request with
     * only schedules set.
     */
    fun updateFavoriteSchedule(favIds: List<String>): LiveData<Resource<Void>> =
            createFavoriteLiveData(
                    requestBlock = {
                        val updateRequest = FavoriteUpdateRequest(schedules = ArrayList())
                        val dao = localDataSource.favoriteScheduleDao()
                        favIds.forEachIndexed { index, id ->
                            dao.updateOrder(id, index)
                            // schedules was created empty above, so the add always runs.
                            updateRequest.schedules?.add(FavoriteUpdateRequest.FavoriteSchedules(id, index))
                        }
                        remoteDataSource.updateFavoriteOrder(updateRequest)
                    },
                    offlineBlock = {
                        val dao = localDataSource.favoriteScheduleDao()
                        favIds.forEachIndexed { index, id ->
                            dao.updateOrder(id, index)
                        }
                        null
                    }
            )

    //region Favorite Searches
    fun getFavoriteSearches(): LiveData<Resource<List<IFavoriteSearch<out ISJourney>>>> =
            createFavoriteLiveData(
                    requestBlock = { remoteDataSource.getFavoriteJourneys() },
                    responseBlock = {
                        it.forEach {
                            // localId is derived from from, to and via, so a trip gets the same
                            // key that getFavoriteJourney later looks up with fetchLocalIdLive.
                            it.localId = FavoriteHelper.getCacheId(it.from, it.to, it.via)
                        }
                        localDataSource.favoriteJourneyDao().deleteAll()
                        localDataSource.favoriteJourneyDao().insertAll(it)
                    },
                    loadDbBlock = { localDataSource.favoriteJourneyDao().fetchAllLive() }
            ) as LiveData<Resource<List<IFavoriteSearch<out ISJourney>>>>

    /**
     * Synchronous reads on the caller's thread, used where LiveData is not wanted.
     */
    fun getFavSearches(): List<FavoriteSearch> = localDataSource.favoriteJourneyDao().fetchAll()
    fun getFavLines(): List<FavoriteLine> = localDataSource.favoriteLineDao().fetchAll()


    /**
     * The server's copy gets its localId set before insertion. Offline, stored searches are
     * renumbered from 1 and the new one is built with toFavoriteSearch(0). The emitted live row is
     * looked up by request.id.
     */
    fun addFavoriteSearch(request: FavoriteSearchRequest<ISJourney>): LiveData<Resource<IFavoriteSearch<out ISJourney>>> =
            createFavoriteLiveData(
                    requestBlock = { remoteDataSource.addFavoriteJourney(request) },
                    responseBlock = {
                        it.localId = FavoriteHelper.getCacheId(it.from, it.to, it.via)
                        localDataSource.favoriteJourneyDao().insert(it)
                    },
                    offlineBlock = {
                        val dao = localDataSource.favoriteJourneyDao()
                        val favorites = dao.fetchAll()
                        favorites.forEachIndexed { index, favorite -> dao.updateOrderValue(favorite.favoriteId, index + 1) }
                        dao.insert(request.toFavoriteSearch(0))
                        null
                    },
                    loadDbBlock = { localDataSource.favoriteJourneyDao().fetchByIdLive(request.id) }
            ) as LiveData<Resource<IFavoriteSearch<out ISJourney>>>

    /**
     * The id here is matched against localId, the value built by FavoriteHelper.getCacheId, not
     * against the favourite's own id; database only.
     */
    fun getFavoriteJourney(id: String): LiveData<Resource<IFavoriteSearch<ISJourney>>> =
            createFavoriteLiveData<IFavoriteSearch<*>, Any>(
                    loadDbBlock = {
                        localDataSource.favoriteJourneyDao().fetchLocalIdLive(id) as? LiveData<IFavoriteSearch<*>>
                    }
            ) as LiveData<Resource<IFavoriteSearch<ISJourney>>>

    /**
     * Reorders journeys by position in favIds, writing local rows first and then sending one
     * request with only journeys set.
     */
    fun updateFavoriteSearchOrder(favIds: List<String>): LiveData<Resource<Void>> =
            createFavoriteLiveData(
                    requestBlock = {
                        val updateRequest = FavoriteUpdateRequest(journeys = ArrayList())
                        val dao = localDataSource.favoriteJourneyDao()
                        favIds.forEachIndexed { index, id ->
                            dao.updateOrder(id, index)
                            // journeys starts as an empty list above, so each pair is added.
                            updateRequest.journeys?.add(FavoriteUpdateRequest.FavoriteJourneys(id, index))
                        }
                        remoteDataSource.updateFavoriteOrder(updateRequest)
                    },
                    offlineBlock = {
                        val dao = localDataSource.favoriteJourneyDao()
                        favIds.forEachIndexed { index, id ->
                            dao.updateOrder(id, index)
                        }
                        null
                    }
            )

    /**
     * Offline delete is immediate; online the local row is removed only through responseBlock
     * after a successful response with a body.
     */
    fun deleteFavoriteSearch(favoriteId: String): LiveData<Resource<Void>> =
            createFavoriteLiveData(
                    requestBlock = { remoteDataSource.deleteFavoriteSearch(favoriteId) },
                    responseBlock = { localDataSource.favoriteJourneyDao().deleteById(favoriteId) },
                    offlineBlock = {
                        localDataSource.favoriteJourneyDao().deleteById(favoriteId)
                        null
                    }
            )

    /**
     * Builds one request from all four tables, sends it, and on success replaces every table with
     * the server's lists. On failure the database is left as it was. It does not switch
     * dispatchers itself; syncFavoritesOfConnectedUser calls it on Dispatchers.IO.
     */
    suspend fun syncFavorites(userPreferences: FavoriteSyncPreferences): Result<FavoriteSyncResponse> {
        val favorites: FavoriteSyncRequest.Favorites = FavoriteSyncRequest.Favorites().apply {
            places = localDataSource.favoritePlaceDao().fetchAll().map { favPlace -> FavoritePlaceRequest.buildFrom(favPlace) }
            lines = localDataSource.favoriteLineDao().fetchAll().map { favLine ->
                FavoriteLineRequest<ISLine>().apply {
                    // Lines carry their data, order and id, so the server receives the local
                    // ordering.
                    data = favLine.data
                    order = favLine.order
                    id = favLine.id
                }
            }
            // Schedules are split into one list per favourite type; any type outside the four
            // named ones goes to stopAreaSchedules.
            schedules = FavoriteSyncRequest.Favorites.Schedules().apply {
                localDataSource.favoriteScheduleDao().fetchAll().forEach {
                    val iFavoriteScheduleRequest = IFavoriteScheduleRequest(it)
                    when (it.favoriteType) {
                        FavoriteType.LINE_STOPAREA_TO_STOPAREA -> stopAreaToStopAreaSchedules.add(iFavoriteScheduleRequest)
                        FavoriteType.LINE_STOPAREA_DISPLAY -> stopAreaWithDisplaySchedules.add(iFavoriteScheduleRequest)
                        FavoriteType.LINE_STOPAREA_DIRECTION -> stopAreaWithDirectionSchedules.add(iFavoriteScheduleRequest)
                        FavoriteType.LINE_STOPPOINT_DIRECTION -> stopPointWithDirectionSchedules.add(iFavoriteScheduleRequest)
                        else -> stopAreaSchedules.add(iFavoriteScheduleRequest)
                    }
                }
            }
            // Journeys send only from, to, via and modes (as strings); no id or order is copied
            // for them.
            journeys = localDataSource.favoriteJourneyDao().fetchAll().map { favJourney ->
                FavoriteSearchRequest<ISJourney>().apply {
                    from = favJourney.from
                    to = favJourney.to
                    via = favJourney.via
                    modes = favJourney.modes.map { it.toString() }
                }
            }
        }
        // The subscriber id comes from the stored preference, or an empty string when it is
        // absent.
        val request = FavoriteSyncRequest(
                FavoriteSyncSubscriber(prefs.getString("alerting_subscriber_id_pref", "") ?: ""),
                favorites,
                userPreferences.toFavoriteSyncRequest()
        )
        val result: Result<FavoriteSyncResponse> = try {
            val response = remoteDataSource.syncFavorite(request)
            // A successful response with no body is passed to parse() the same way as an error
            // response.
            if (response.isSuccessful && response.body() != null) {
                Result.Success(response.body()!!)
            } else {
                response.parse()
            }
        } catch (e: Exception) {
            // Timeouts, refused connections and unknown hosts become the not-connected message;
            // any other exception gets a generic message. Both are wrapped in
            // NetworkCallException, so the caller never sees a thrown error.
            if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                // The Context is read from the global Koin context at the moment of failure, since
                // this class holds none.
                val errMsg = KoinContextHandler.get().get<Context>().getString(com.calberio.sdk.R.string.error_network_not_connected)
                Result.Error(NetworkCallException(errMsg, e))
            } else Result.Error(NetworkCallException("Unable to sync local favorite", e))
        }
        Timber.d("Favorite Sync response : $result")
        // Each table is emptied and then refilled from the response; the four replacements are
        // separate DAO calls made one after another.
        if (result is Result.Success) {
            // Favorites places

            Timber.d("Saving favorite places...")

            localDataSource.favoritePlaceDao().apply {
                Timber.d("Deleting all...")
                deleteAll()
                Timber.d("Adding all : " + result.data.favorites.places)
                insertAll(result.data.favorites.places)
            }

            // Favorite lines
            Timber.d("Saving favorite lines...")

            localDataSource.favoriteLineDao().apply {
                Timber.d("Deleting all...")
                deleteAll()
                Timber.d("Adding all : " + result.data.favorites.lines)
                insertAll(result.data.favorites.lines)
            }

            // Favorite Schedules
            Timber.d("Saving favorite schedules...")

            localDataSource.favoriteScheduleDao().apply {
                Timber.d("Deleting all...")
                deleteAll()
                Timber.d("Adding all : " + result.data.favorites.schedules)
                insertAll(result.data.favorites.schedules)
            }

            // Favorite journeys
            Timber.d("Saving favorite journeys...")

            localDataSource.favoriteJourneyDao().apply {
                Timber.d("Deleting all...")
                deleteAll()
                Timber.d("Adding all : " + result.data.favorites.journeys)
                insertAll(result.data.favorites.journeys)
            }
        }
        return result
    }

    /**
     * A user's start (logged in, or the app started with one): the device's favourites go to the server and the
     * server's come back; from a success on, changes go through the server.
     */
    suspend fun syncFavoritesOfConnectedUser() = withContext(Dispatchers.IO) {
        // Any failure leaves isSyncNeeded true, which keeps createFavoriteLiveData on its offline
        // branch. With no connected user the flag is not touched.
        if (tokenRepository.hasConnectedUser()) isSyncNeeded = syncFavorites(FavoriteSyncPreferences()) !is Result.Success
    }

    /**
     * Clears the sync-after-update flag and marks a sync as pending again, so remote calls wait
     * for the next user's sync.
     */
    fun unSyncFavorites() {
        isSyncNeeded = true
        // apply() persists asynchronously, but later reads through the same SharedPreferences
        // already see false.
        prefs.edit().putBoolean(SYNC_AFTER_UPDATE, false).apply()
    }

    // Emits loading, then either the remote result or the offline result, falling back to the local database.
    private fun <I, T> createFavoriteLiveData(requestBlock: (suspend () -> Response<T>)? = null,
                                              responseBlock: ((T) -> Unit)? = null,
                                              offlineBlock: (suspend () -> Resource<I>?)? = null,
                                              loadDbBlock: (() -> LiveData<I>?)? = null): LiveData<Resource<I>> {
        // The block keeps running for 10 seconds after the last observer leaves before the builder
        // cancels it.
        return liveData(Dispatchers.IO, TimeUnit.SECONDS.toMillis(10)) {
            try {
                // The live query is built before branching so an error response can attach its
                // current value and the offline path can fall back to it.
                val dbData: LiveData<I>? = loadDbBlock?.invoke()
                emit(Resource.loading(null))
                // A null requestBlock, as in the database-only getters, always takes the offline
                // branch, even for a synced user.
                if (canUseRemoteFavorites() && requestBlock != null) {
                    val response: Response<T> = requestBlock()
                    if (response.isSuccessful) {
                        // responseBlock runs only when the body is non-null, so an empty
                        // successful body writes nothing locally.
                        response.body()?.let { responseBlock?.invoke(it) }
                        // loadDbBlock is called again instead of reusing dbData, giving a query
                        // made after responseBlock's writes. Without a loadDbBlock the caller gets
                        // success(null).
                        loadDbBlock?.invoke()?.let { localData ->
                            emitSource(localData.map { Resource.success(it) })
                        } ?: emit(Resource.success(null))
                    } else {
                        // The HTTP status is used both as the error code and, as text, as its
                        // identifier, with the response message as the description.
                        emit(Resource.error(ISApiError(response.code(), response.code().toString(), response.message()), dbData?.value))
                    }
                } else {
                    // Priority order: a non-null Resource from offlineBlock, else the live query
                    // mapped to success, else success(null).
                    offlineBlock?.invoke()?.let {
                        emit(it)
                    } ?: dbData?.let { localData ->
                        emitSource(localData.map { Resource.success(it) })
                    } ?: emit(Resource.success(null))
                }
            } catch (e: Exception) {
                // Any exception from the request, the blocks or the database becomes a 500
                // server_error with no data.
                emit(Resource.error(ISApiError(500, "server_error", e.message), null))
            }
        }
    }

    /**
     * Copies the new place's type, id, name and coordinates onto the passed favourite, mutating
     * it, and updates the local row only. There is no remote call, and it runs on the caller's
     * thread.
     */
    fun updateFavoritePlace(favoritePlace: FavoritePlace, newPlace: ISPlace) {
        Timber.d("UPDATE FAV PLACE " + newPlace.id)
        favoritePlace.data.type = newPlace.type
        favoritePlace.data.id = newPlace.id
        favoritePlace.data.name = newPlace.name
        favoritePlace.data.lat = newPlace.lat
        favoritePlace.data.lon = newPlace.lon
        localDataSource.favoritePlaceDao().update(favoritePlace)
    }

    /**
     * Same local-only update for a schedule's stop area; only id, name and coordinates are copied,
     * not a type.
     */
    fun updateFavoriteSchedule(favoriteSchedule: FavoriteSchedule, newPlace: ISPlace) {
        Timber.d("UPDATE FAV SCHEDULE " + newPlace.id)
        favoriteSchedule.stopArea.id = newPlace.id
        favoriteSchedule.stopArea.name = newPlace.name
        favoriteSchedule.stopArea.lat = newPlace.lat
        favoriteSchedule.stopArea.lon = newPlace.lon
        localDataSource.favoriteScheduleDao().update(favoriteSchedule)
    }

    /**
     * Local-only update of an already edited search, on the caller's thread.
     */
    fun updateFavoriteSearch(favoriteSearch: FavoriteSearch) {
        Timber.d("UPDATE FAV SEARCH " + favoriteSearch.from.id + " " + favoriteSearch.to.id)
        localDataSource.favoriteJourneyDao().update(favoriteSearch)
    }

    companion object {
        /**
         * Preference key read by canUseRemoteFavorites and reset to false by unSyncFavorites.
         */
        const val SYNC_AFTER_UPDATE = "FavoritesShouldSyncAfterUpdatePref"

        /**
         * Single shared instance, created by the first getInstance call.
         */
        private var instance: FavoriteRepository? = null

        /**
         * Returns the stored instance, constructing and storing one when none exists yet.
         */
        @JvmStatic
        fun getInstance(): FavoriteRepository {
            var repository: FavoriteRepository? = instance
            if (repository == null) {
                repository = FavoriteRepository()
                instance = repository
            }
            return repository
        }
    }
}
