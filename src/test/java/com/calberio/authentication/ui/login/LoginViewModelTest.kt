/*
 * Robolectric tests of logging in against stubbed services resolved through Koin. useStubs runs
 * before each test and stopKoin after it, so no state carries over between tests. The first test
 * drives the app screen end to end, then checks that three places agree on the logged user: the
 * authenticated-user use case, a profile reload and the legacy user manager. The second test calls
 * the view model directly and reads the error it publishes.
 */
package com.calberio.authentication.ui.login

import android.os.Looper
import com.calberio.authentication.R
import com.calberio.authentication.ui.AppScreen
import com.calberio.core.feature.auth.usecase.GetAuthenticatedUserUseCase
import com.calberio.sdk.result.Result
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.testing.Stubs
import com.calberio.testing.waitFor
import com.`is`.android.Contents
import kotlinx.coroutines.withTimeout
import com.calberio.testing.useStubs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest : KoinComponent {
    @Before
    fun setUp() = useStubs()

    @After
    fun tearDown() = stopKoin()

    /**
     * Fills both form fields and starts the login, then idles the main looper every 20 ms until
     * the view model publishes either a logged user or an error. After 10 seconds it gives up and
     * just returns, so the caller's assertion is what fails.
     */
    private fun LoginViewModel.logIn(username: String, password: String) {
        form.username.data = username
        form.password.data = password
        doLogin()
        val end = System.currentTimeMillis() + 10_000
        while (userIsLogged.value == null && errorMessage.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun `a user registered on the server logs in through the form and becomes the legacy screens' user`() {
        val email = Stubs.register().getString("email")
        val app = AppScreen().logIn(email)
        assertTrue(app.texts().toString(), "Jane Doe" in app.texts())

        // The suspend call runs on the IO dispatcher while the test thread blocks for its result.
        // The cast fails the test if the use case answered anything but Success.
        val user = runBlocking(Dispatchers.IO) { get<GetAuthenticatedUserUseCase>()() }
        assertEquals(email, (user as Result.Success).data.email)
        // a later profile load goes to the server and returns
        val reloaded = runBlocking(Dispatchers.IO) { withTimeout(10_000) { get<GetUserUseCase>()(true) } }
        assertEquals(email, (reloaded as Result.Success).data.email)
        // the create-ad screen asks the legacy user manager
        waitFor { Contents.get().userManager.userLogged() }
        assertEquals(reloaded.data.id, Contents.get().userManager.getUser()?.id)
    }

    @Test
    fun `a wrong password shows the invalid login error`() {
        val email = Stubs.register().getString("email")
        val viewModel = get<LoginViewModel>()

        viewModel.logIn(email, "wrong")

        // The error's message is a string resource id, here the invalid-login text, and not a
        // literal string.
        assertEquals(R.string.error_connection_invalid_login, viewModel.errorMessage.value?.message)
    }
}
