/*
 * Retrofit description of the favourites endpoints, relative to the base URL the Retrofit instance
 * is built with; the user is never named in the path. Reads and adds parse the server's JSON
 * straight into the Room entity classes, while writes send the request classes. All calls are
 * suspend and return Response, so an HTTP error comes back as an unsuccessful Response rather than
 * an exception, though a network failure still throws.
 */
package com.`is`.android.favorites.repository.remote.api

import com.`is`.android.favorites.domain.ISJourney
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSearch
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoriteSearchRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoriteUpdateRequest
import com.`is`.android.favorites.repository.remote.api.request.schedule.IFavoriteScheduleRequest
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncRequest
import com.`is`.android.favorites.repository.remote.api.request.sync.FavoriteSyncResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The user server's favourites of the logged-in user. */
interface FavoriteService {
    @GET("users/me/favorites/places")
    suspend fun getFavoritePlaces(): Response<List<FavoritePlace>>

    @POST("users/me/favorites/places")
    suspend fun addFavoritePlace(@Body request: FavoritePlaceRequest): Response<FavoritePlace>

    /**
     * Replaces the place with this server id and returns the place the server sends back.
     */
    @PUT("users/me/favorites/places/{id}")
    suspend fun updateFavoritePlace(@Path("id") id: String, @Body request: FavoritePlaceRequest): Response<FavoritePlace>

    /**
     * Response<Void> carries only the status; its body is always null.
     */
    @DELETE("users/me/favorites/places/{id}")
    suspend fun deleteFavoritePlace(@Path("id") id: String): Response<Void>

    /**
     * One call carries the new order of every kind.
     */
    @PUT("users/me/favorites/order")
    suspend fun updateFavoriteOrder(@Body request: FavoriteUpdateRequest): Response<Void>

    @GET("users/me/favorites/lines")
    suspend fun getFavoriteLines(): Response<List<FavoriteLine>>

    @POST("users/me/favorites/lines")
    suspend fun addFavoriteLine(@Body request: FavoriteLineRequest<ISLine>): Response<FavoriteLine>

    @DELETE("users/me/favorites/lines/{id}")
    suspend fun deleteFavoriteLine(@Path("id") id: String): Response<Void>

    @GET("users/me/favorites/schedules")
    suspend fun getFavoriteSchedules(): Response<List<FavoriteSchedule>>

    /**
     * {kind} is one of the four strings FavoriteRemoteDataSource passes, and it picks the schedule
     * type.
     */
    @POST("users/me/favorites/schedules/{kind}")
    suspend fun addFavoriteSchedule(@Path("kind") kind: String, @Body request: IFavoriteScheduleRequest): Response<FavoriteSchedule>

    @DELETE("users/me/favorites/schedules/{id}")
    suspend fun deleteFavoriteSchedule(@Path("id") id: String): Response<Void>

    @GET("users/me/favorites/journeys")
    suspend fun getFavoriteJourneys(): Response<List<FavoriteSearch>>

    @POST("users/me/favorites/journeys")
    suspend fun addFavoriteJourney(@Body request: FavoriteSearchRequest<ISJourney>): Response<FavoriteSearch>

    @DELETE("users/me/favorites/journeys/{id}")
    suspend fun deleteFavoriteSearch(@Path("id") id: String): Response<Void>

    /**
     * Posts the whole local state; the reply lists each kind as Room entities.
     */
    @POST("users/me/favorites/sync")
    suspend fun syncFavorite(@Body request: FavoriteSyncRequest): Response<FavoriteSyncResponse>
}
