/*
 * Describes a ride-sharing ad and posts it to the user's ads endpoint. The main constructor takes
 * a departure Calendar for one-way ads and turns it into a request-format date string at once. The
 * second constructor, for regular ads, passes a null departure and requires schedules.
 * processRequest takes its dependencies from the global Koin context, builds the Service and
 * enqueues the call, so the answer comes back through the given callback.
 */
package com.`is`.android.domain.ridesharing.requests

import androidx.core.content.ContextCompat
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import com.`is`.android.domain.CreateAdResponse
import com.`is`.android.tools.date.DateTools
import com.`is`.android.tools.date.JourneyDateFormatRequest
import java.util.Calendar
import org.koin.core.context.KoinContextHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** A ride-sharing ad to publish, or as stored: a one-way ad has a departure, a regular one its schedules. */
class RideSharingAdRequest(
    val status: String, val role: String, val userId: Long, val vehicleId: String?, val type: String,
    departure: Calendar?, val schedules: String?, val from: String?, val to: String?, val via: String,
    val price: Int, val paymentModes: String, val communityId: String, val comment: String, val options: String,
    val matchingNotifications: Boolean
) {
    /**
     * Formatted once, at construction; null when no departure was given, as with the schedules
     * constructor.
     */
    val departure = departure?.let { DateTools.getDateAsString(it.time, JourneyDateFormatRequest()) }

    /** Given by the server once the ad is stored: its id, the names of its ends, the seats of its vehicle. */
    val id: String? = null
    val fromName: String? = null
    val toName: String? = null
    val seats: Int? = null

    constructor(
        status: String, role: String, userId: Long, vehicleId: String?, type: String, schedules: String, from: String?, to: String?,
        via: String, price: Int, paymentModes: String, communityId: String, comment: String, options: String, matchingNotifications: Boolean
    ) : this(status, role, userId, vehicleId, type, null, schedules, from, to, via, price, paymentModes, communityId, comment, options, matchingNotifications)

    /**
     * Needs Koin to be started; each call builds a new service.
     */
    fun processRequest(callback: Callback<CreateAdResponse>) = KoinContextHandler.get().run {
        createWebService<Service>(get(), get<BaseUrlString.User>().url, ContextCompat.getMainExecutor(get())).create(userId, this@RideSharingAdRequest).enqueue(callback)
    }

    interface Service {
        /**
         * The user id goes in the path, and this whole object is the body.
         */
        @POST("users/{userId}/ridesharingads")
        fun create(@Path("userId") userId: Long, @Body request: RideSharingAdRequest): Call<CreateAdResponse>
    }
}
