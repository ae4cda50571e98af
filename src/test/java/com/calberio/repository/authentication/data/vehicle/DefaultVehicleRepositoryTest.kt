package com.calberio.repository.authentication.data.vehicle

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.repository.TestServer
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.authentication.data.AuthenticationDatabase
import com.calberio.repository.authentication.data.UserLocalDataSource
import com.calberio.repository.authentication.extension.toUserWithRideSharingEntity
import com.calberio.sdk.data.commons.createWebService
import com.calberio.sdk.result.Result
import com.calberio.webservice.ridesharing.user.UserVehicleResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultVehicleRepositoryTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AuthenticationDatabase::class.java).build()
    private val server = TestServer { _, _ -> 200 to "{}" }
    private val local = UserLocalDataSource(db, Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TransportDatabase::class.java).build())
    private val repository = DefaultVehicleRepository(VehicleRemoteDataSource(createWebService(OkHttpClient(), server.url)), local)
    private val user = UserResponse(id = 42, lastName = "Doe", firstName = "Jane", email = "jane@doe.fr", vehicles = listOf(UserVehicleResponse(id = 1, nbSeats = 4)))

    @After
    fun tearDown() {
        server.close()
        db.close()
    }

    @Test
    fun `vehicles are stored under the user's ride sharing row`() = runBlocking {
        local.writeWithRideSharing(user.toUserWithRideSharingEntity())
        local.writeWithRideSharing(user.copy(firstName = "Joan").toUserWithRideSharingEntity())

        assertEquals(Result.Success(Unit), repository.addVehicle(Vehicle(7, 2, "Clio", "red", "Renault", null)))

        assertEquals("PUT /users/me/vehicles/", server.requests.single().first.run { "$requestMethod ${requestURI.path}" })
        val stored = db.userDao().readWithRideSharing().first()!!
        assertEquals("Joan", stored.userEntity.first_name)
        val rideSharing = stored.rideSharingAndVehicleEntity!!
        assertEquals(stored.userEntity.databaseId, rideSharing.rideSharingEntity.user_owner_id)
        assertEquals(listOf(1L, 7L), rideSharing.vehicleEntity!!.map { it.id }.sorted())
    }
}
