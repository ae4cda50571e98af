/*
 * Tests ride-sharing use cases end to end against the stub server set up by useStubs before each
 * test, with Koin stopped after each. Users are created per test with unique e-mails, so the tests
 * do not depend on each other's server state. postAd registers and logs in a fresh user, reads the
 * user's id through a fresh ride-sharing profile fetch, then posts an ad straight to the server
 * over HTTP. The use-case tests then read that ad back through the use cases under test.
 */
package com.calberio.ridesharing.domain

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result
import com.calberio.testing.Stubs
import com.calberio.testing.loginNewUser
import com.calberio.testing.useStubs
import kotlinx.coroutines.Dispatchers
import com.dropbox.android.external.store4.fresh
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RideSharingUseCasesTest : KoinComponent {
    @Before
    fun setUp() = useStubs()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the network's communities are served to a user with https images`() {
        loginNewUser(get())
        // Runs on Dispatchers.IO and takes only the first value the use case's flow emits.
        val communities = runBlocking(Dispatchers.IO) { get<GetCommunitiesUseCase>()().first() }

        assertEquals(listOf("Campus", "Hospital staff"), communities.map { it.name })
        // Every community image must be served over https.
        assertTrue(communities.all { it.imageUrl.startsWith("https://") })
    }

    /** A new user logged in who posts the ad [json]; the user's id and the ad's. */
    private suspend fun postAd(json: String): Pair<Long, String> {
        // nanoTime makes each e-mail unique, so each call creates a new user on the shared stub
        // server.
        val email = "u${System.nanoTime()}@test.invalid"
        get<UserRepository>().run { registerUser(email, "+33600000002", "Jane", "Doe", "pw"); login(email, "pw", "local") }
        // fresh bypasses any cached ride-sharing profile and fetches the id from the server.
        val userId = get<UserRepository>().userRideSharing.fresh(Unit).id
        // Posts with the Koin OkHttpClient directly to the server, bypassing the app's ad-creation
        // code.
        val post = Request.Builder().url("${Stubs.url}user/users/$userId/ridesharingads")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        // The response body is parsed as JSON and must contain ridesharingadid, otherwise
        // getString throws.
        return userId to get<OkHttpClient>().newCall(post).execute().use { JSONObject(it.body!!.string()).getString("ridesharingadid") }
    }

    @Test
    fun `a user's ads are the ones the user posted`() = runBlocking(Dispatchers.IO) {
        val (userId, _) = postAd("""{"type":"REGULAR","from":"SA:1","to":"SA:2"}""")

        // Network id "1" and the posted user's id; only that user's ad, from SA:1, is expected
        // back.
        val ads = get<com.`is`.android.domain.usecases.GetRidesharingAdsUseCase>()("1", userId)

        assertEquals(listOf("SA:1"), (ads as Result.Success).data.ridesharingads.map { it.from })
    }

    @Test
    fun `a proposed ad's journey is its car trip at its price`() = runBlocking(Dispatchers.IO) {
        val (_, adId) = postAd("""{"type":"ONEWAY","from":"SA:GARE","to":"SA:UNIV","price":4}""")

        val journeys = (get<com.`is`.android.domain.usecases.GetRideSharingUserJourneyUseCase>()(adId, "1") as Result.Success).data

        // Each journey's paths are flattened, and only one path is expected, priced 4 like the
        // posted ad.
        assertEquals(listOf(4), journeys.journeys.flatMap { journey -> journey.paths.map { it.roadinfos?.price } })
    }
}
