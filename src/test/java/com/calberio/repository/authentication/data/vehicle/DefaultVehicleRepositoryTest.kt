/*
 * Adds a vehicle through VehicleRepository for a user registered on the stub server. It then
 * checks the server's copy of that user and the local user row that the ride-sharing data hangs
 * off. The user is first written locally twice through UserLocalDataSource. That way the add runs
 * against an existing row, and the row count shows that repeated writes do not duplicate it.
 */
package com.calberio.repository.authentication.data.vehicle

import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.authentication.data.AuthenticationDatabase
import com.calberio.repository.authentication.data.UserLocalDataSource
import com.calberio.repository.authentication.extension.toUserWithRideSharingEntity
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.sdk.result.Result
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import com.calberio.webservice.ridesharing.user.UserVehicleResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultVehicleRepositoryTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a vehicle added reaches the server and is stored under the user's ride sharing row`() = runBlocking {
        useStubs()
        // Registers a user on the stub server and stores its tokens, so that the vehicle request
        // is sent as that user.
        val tokens = Stubs.register()
        get<TokenRepository>().setUserToken(UserToken(tokens.getString("access_token"), tokens.getString("refresh_token"), 60, "user", "Bearer"))
        val local = get<UserLocalDataSource>()
        // This local user (id 42, one four-seat vehicle) is not the registered one. The server
        // check below goes by the registered email.
        val user = UserResponse(id = 42, lastName = "Doe", firstName = "Jane", email = "jane@doe.fr", vehicles = listOf(UserVehicleResponse(id = 1, nbSeats = 4)))
        local.writeWithRideSharing(user.toUserWithRideSharingEntity())
        // A second write of the same id with a changed first name. The count check below expects
        // it to update the row, not add one.
        local.writeWithRideSharing(user.copy(firstName = "Joan").toUserWithRideSharingEntity())

        // Vehicle takes 7 and 2 as its first two values, then the model, colour and brand.
        assertEquals(Result.Success(Unit), get<VehicleRepository>().addVehicle(Vehicle(7, 2, "Clio", "red", "Renault", null)))

        val users = Stubs.call("stub/state").getJSONArray("users")
        // single fails unless exactly one server user has the registered email.
        val onServer = (0 until users.length()).map { users.getJSONObject(it) }.single { it.getString("email") == tokens.getString("email") }
        assertEquals("Renault", onServer.getJSONArray("vehicles").getJSONObject(0).getString("brand"))
        val stored = get<AuthenticationDatabase>().userDao().readWithRideSharing().first()!!
        // each write kept the one user row (a refresh from the server may have written it since)
        assertEquals(1, get<AuthenticationDatabase>().openHelper.readableDatabase.query("SELECT COUNT(*) FROM user").use { it.moveToFirst(); it.getInt(0) })
        val rideSharing = stored.rideSharingAndVehicleEntity!!
        // The ride-sharing row points back at the stored user row through user_owner_id.
        assertEquals(stored.userEntity.databaseId, rideSharing.rideSharingEntity.user_owner_id)
        // the added vehicle is stored, whether the local write or a refresh from the server wrote it last
        assertTrue(rideSharing.vehicleEntity!!.any { it.brand == "Renault" })
    }
}
