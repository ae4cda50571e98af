/*
 * Checks when StartFlowDelegateImpl returns an authentication screen to show. Each test builds the
 * delegate on a wrapper Application whose Resources can override chosen boolean ids, while the
 * preferences come from the real app. A null result means no screen is shown. The stubs are set up
 * before each test, and Koin is stopped after it.
 */
package com.`is`.android.views

import android.app.Application
import android.content.res.Resources
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.ui.main.AuthenticationMainFragment
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.testing.Stubs
import com.calberio.testing.useStubs
import com.`is`.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartFlowDelegateImplTest : KoinComponent {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = useStubs()

    @After
    fun tearDown() = stopKoin()

    /** The app with its login bools replaced by [bools]. */
    private fun delegate(vararg bools: Pair<Int, Boolean>) = StartFlowDelegateImpl(object : Application() {
        // The wrapper reuses the real assets, metrics and configuration. It changes getBoolean
        // only.
        val res = app.resources.let { r ->
            @Suppress("DEPRECATION")
            object : Resources(r.assets, r.displayMetrics, r.configuration) {
                // An id listed in bools returns its value, and any other id falls back to the
                // app's own resource. Given a duplicated id, toMap keeps its last pair.
                override fun getBoolean(id: Int) = bools.toMap()[id] ?: r.getBoolean(id)
            }
        }
        // Only the resources are replaced. Every other Application method is the default one of a
        // new instance.
        override fun getResources() = res
    }, PreferenceManager.getDefaultSharedPreferences(app))

    @Test
    fun `a logged-out user is not asked to log in when login is neither mandatory nor to be shown`() = runBlocking {
        // With no override, the app's own login bools apply.
        assertNull(delegate().tryShowingAuthenticationScreen())
    }

    @Test
    fun `a logged-in user is not asked to log in even where login is mandatory`() = runBlocking {
        val email = Stubs.register().getString("email")
        // Logging in runs on IO because the repository call blocks.
        runBlocking(Dispatchers.IO) { get<UserRepository>().login(email, "pw", null) }

        // The mandatory flag is set, yet a logged-in user still gets null.
        assertNull(delegate(R.bool.has_login_mandatory to true).tryShowingAuthenticationScreen())
    }

    @Test
    fun `a logged-out user is shown the welcome screen where login is mandatory`() = runBlocking {
        // The same flag with no user returns the welcome screen fragment.
        assertTrue(delegate(R.bool.has_login_mandatory to true).tryShowingAuthenticationScreen() is AuthenticationMainFragment)
    }
}
