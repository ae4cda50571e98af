package com.`is`.android.domain.usecases

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.repository.core.data.token.TokenRepository
import java.io.IOException
import retrofit2.Response
import retrofit2.http.GET

/** The signed-in user's bookings of shared vehicles, from the MaaS server; none without a user or an answer. */
open class GetBookingsUseCase(private val service: BookingService, private val tokenRepository: TokenRepository) {
    open suspend fun execute(): List<Booking> = if (!tokenRepository.hasConnectedUser()) emptyList() else try {
        service.getBookings().body()?.bookings.orEmpty()
    } catch (e: IOException) {
        emptyList()
    }
}

/** A booking of an operator's vehicle; [status] as the operator names it (CONFIRMED, ONGOING, …). */
data class Booking(val id: String, val brand: AppNetwork.Operator, val startDate: String, val endDate: String, val vehicle: String, val status: String, val mode: Int)

/** The MaaS server's bookings of the logged-in user. */
interface BookingService {
    @GET("users/me/bookings")
    suspend fun getBookings(): Response<BookingsResponse>
}

class BookingsResponse(val bookings: List<Booking> = emptyList())
