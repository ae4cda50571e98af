/*
 * Robolectric tests that drive the app's authentication screens through AppScreen against the stub
 * server, as a user would. They cover the welcome screen's routes, login with right, wrong and
 * missing input, e-mail registration with its validation code, and the already-used e-mail case.
 * They also cover the password reset link and registration through the network's web page. Tests
 * read server state such as codes, reset links and users through Stubs.call. tearDown stops Koin
 * so that the next test's app starts its own context.
 */
package com.calberio.authentication.ui

import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.ui.register.validate.WebFragment
import java.net.URI
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.calberio.authentication.ui.login.LoginFragment
import com.calberio.authentication.ui.password.AuthenticationResetPasswordFragment
import com.calberio.authentication.ui.password.PasswordChangedFragment
import com.calberio.authentication.ui.password.linkreset.ForgetPasswordFragment
import com.`is`.android.R
import com.calberio.authentication.ui.main.AuthenticationMainFragment
import com.calberio.authentication.ui.register.profile.CreateProfileFragment
import com.calberio.authentication.ui.register.validate.EmailFragment
import com.calberio.authentication.ui.register.validate.PasswordFragment
import com.calberio.authentication.ui.register.validate.ValidationCodeFragment
import com.calberio.testing.Stubs
import com.`is`.android.views.menu.MenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthenticationScreensTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Starts a fresh app, opens the menu, taps its login row and waits until the welcome screen is
     * shown, returning the same AppScreen.
     */
    private fun welcome() = AppScreen().openMenu().tap("Log in").also { it.waitFor<AuthenticationMainFragment>() }

    @Test
    fun `the menu's login row opens the welcome screen, which leads to registration, login, or back`() {
        val app = welcome()
        app.tap("Sign up").waitFor<EmailFragment>()
        // Back from the first registration step returns to the welcome screen, which idleUntil
        // waits for before its login button is tapped.
        app.activity.onBackPressed()
        app.idleUntil { app.screen is AuthenticationMainFragment }.tap("Log in").waitFor<LoginFragment>()
        app.activity.onBackPressed()
        // Skip leaves the welcome screen for the menu without logging in.
        app.idleUntil { app.screen is AuthenticationMainFragment }.tap("Skip").waitFor<MenuFragment>()
        // login is not mandatory in this build: back leaves the welcome screen
        app.tap("Log in").waitFor<AuthenticationMainFragment>()
        app.activity.onBackPressed()
        app.waitFor<MenuFragment>()
    }

    @Test
    fun `a registered user logs in and the menu shows the user`() {
        // Stubs.register creates a user on the stub server and returns it; its e-mail is used with
        // the password pw, which the test expects that user to have.
        val email = Stubs.register().getString("email")
        val app = welcome().tap("Log in")
        app.type("E-mail", email).type("Password", "pw").tap("Log in")

        app.waitFor<MenuFragment>()
        app.idleUntil { "Jane Doe" in app.texts() }
        // The visible texts serve as the assertion message, so a failure shows what the menu
        // displayed.
        assertTrue(app.texts().toString(), "Jane Doe" in app.texts())
    }

    @Test
    fun `a wrong password and an empty field show their errors`() {
        val email = Stubs.register().getString("email")
        val app = welcome().tap("Log in")
        // Only the e-mail is filled, so the empty password must produce the required-field error.
        app.type("E-mail", email).tap("Log in")
        assertTrue(app.texts().toString(), "This field is required" in app.texts())

        app.type("Password", "wrong").tap("Log in").idleUntil { "Wrong email or password" in app.texts() }
        assertTrue(app.texts().toString(), "Wrong email or password" in app.texts())
        // A wrong password keeps the user on the login form.
        assertTrue(app.screen is LoginFragment)
    }

    @Test
    fun `a new user registers with the code the server sent, then is logged in, and logs out and in again`() {
        // The nanosecond clock gives an address that no earlier registration used, so sign-up
        // takes the new-user path.
        val email = "new${System.nanoTime()}@test.invalid"
        val app = welcome().tap("Sign up")
        app.type("E-mail", email).tap("Next").waitFor<PasswordFragment>()
        app.type("New password", "secret-pw").tap("Next").waitFor<ValidationCodeFragment>()
        // The stub records each sent code under the channel and address, here email:<address>, and
        // the test reads it there instead of from a mailbox.
        val code = Stubs.call("stub/state").getJSONObject("codes").getString("email:$email")
        // A made-up code must first be refused and keep the validation screen; only then does the
        // real code move on to the profile form.
        app.type("Validation code", "000000x").tap("Next").idleUntil { "Invalid code" in app.texts() }
        assertTrue(app.screen is ValidationCodeFragment)
        app.type("Validation code", code).tap("Next").waitFor<CreateProfileFragment>()
        app.type("First name", "Ada").type("Last name", "Lovelace").tap("Sign up")
        // Signing up before accepting the terms shows an error, and tapChecks then ticks every
        // visible box.
        assertTrue(app.texts().toString(), "Please accept the terms of use" in app.texts())

        app.tapChecks().tap("Sign up").waitFor<MenuFragment>()
        app.idleUntil { "Ada Lovelace" in app.texts() }
        assertTrue(app.texts().toString(), "Ada Lovelace" in app.texts())
        // The stub's user list is searched for the entry with the new address; single fails when
        // there is none or more than one.
        val user = Stubs.call("stub/state").getJSONArray("users").let { users -> (0 until users.length()).map { users.getJSONObject(it) } }.single { it.optString("email") == email }
        assertEquals("Ada", user.getString("firstName"))

        // logged out and in again through the form, at a user's pace: each login reaches the menu
        repeat(3) {
            // idleUntil(2_500) has no condition, and its default one never holds, so it runs the
            // looper for the full 2.5 s.
            app.logOut("Ada Lovelace").idleUntil(2_500).logIn(email, "secret-pw", "Ada Lovelace")
            assertTrue(app.texts().toString(), "Ada Lovelace" in app.texts())
        }
    }

    @Test
    fun `signing up with a registered e-mail says that it is already used`() {
        // The e-mail already belongs to a registered user, yet the flow passes code validation up
        // to the profile form; the duplicate is reported only on the final sign-up.
        val email = Stubs.register().getString("email")
        val app = welcome().tap("Sign up")
        app.type("E-mail", email).tap("Next").waitFor<PasswordFragment>()
        app.type("New password", "secret-pw").tap("Next").waitFor<ValidationCodeFragment>()
        app.type("Validation code", Stubs.call("stub/state").getJSONObject("codes").getString("email:$email")).tap("Next").waitFor<CreateProfileFragment>()
        app.type("First name", "Ada").type("Last name", "Lovelace").tapChecks().tap("Sign up")
        app.idleUntil { "This email address is already used" in app.texts() }
        assertTrue(app.texts().toString(), "This email address is already used" in app.texts())
    }

    @Test
    fun `forgot password sends a reset link, which opens the screen that sets the new password, then the login form`() {
        val email = Stubs.register().getString("email")
        val app = welcome().tap("Log in").type("E-mail", email).tap("Forgot your password?")
        app.waitFor<ForgetPasswordFragment>()
        // Sending the link returns to the login form, and the stub keeps the link per e-mail under
        // resetLinks.
        app.tap("Send me a link").waitFor<LoginFragment>()
        val link = Stubs.call("stub/state").getJSONObject("resetLinks").getString(email)

        // A second app is launched with a VIEW intent that carries the link, as when the user
        // opens it from outside the app.
        val fromLink = AppScreen(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        fromLink.waitFor<AuthenticationResetPasswordFragment>()
        // "short" has five characters, fewer than the eight required, so the error shows and the
        // screen stays.
        fromLink.type("New password", "short").tap("Save")
        assertTrue(fromLink.texts().toString(), "At least 8 characters" in fromLink.texts())
        fromLink.type("New password", "newsecret1").tap("Save").waitFor<PasswordChangedFragment>()
        fromLink.tap("Log in").waitFor<LoginFragment>()
        // Waits only until the login form is left; the menu then shows whether the user is logged
        // in.
        fromLink.type("E-mail", email).type("Password", "newsecret1").tap("Log in").idleUntil { fromLink.screen !is LoginFragment }
        fromLink.openMenu().idleUntil { "Jane Doe" in fromLink.texts() }
        assertTrue(fromLink.texts().toString(), "Jane Doe" in fromLink.texts())
    }

    /** The text of a page of the server, [form] posted when given. */
    private fun page(url: String, form: FormBody? = null) =
        OkHttpClient().newCall(Request.Builder().url(url).apply { form?.let { post(it) } }.build()).execute().use { it.body!!.string() }

    /** This build's registration_mode read as [mode] by the screens and the app's view models (a network that registers on its web page). */
    private fun registrationMode(app: AppScreen, mode: String) {
        // Wraps the given Resources so that registration_mode returns the chosen mode and every
        // other string comes from the original.
        fun withMode(res: Resources) = object : Resources(res.assets, res.displayMetrics, res.configuration) {
            override fun getString(id: Int) = if (id == R.string.registration_mode) mode else super.getString(id)
        }
        // The wrapper is set by reflection into the activity's mResources field, so the activity's
        // screens read the new mode.
        AppCompatActivity::class.java.getDeclaredField("mResources").apply { isAccessible = true }.set(app.activity, withMode(app.activity.resources))
        val base = ApplicationProvider.getApplicationContext<ContextWrapper>().baseContext
        // The application's base context gets its own wrapper too, so code that reads resources
        // through the application sees the mode as well.
        base.javaClass.getDeclaredField("mResources").apply { isAccessible = true }.set(base, withMode(base.resources))
    }

    @Test
    fun `with web registration, sign up follows the network's page to its end, then the new user logs in`() {
        val app = welcome()
        registrationMode(app, "WEB")
        // With the mode set to WEB, Sign up opens the web registration fragment, and its WebView
        // is taken from the fragment's view.
        val webView = app.tap("Sign up").waitFor<WebFragment>().requireView().findViewById<WebView>(R.id.webView)
        // Robolectric's WebView shows no page: the page that it loads is filled and sent as a user would, to this test's stubs/ server
        val page = URI(shadowOf(webView).lastLoadedUrl)
        // Only the path of the loaded URL is kept and appended to the stub server's base, with its
        // trailing slash trimmed so that the two join with a single slash.
        val server = Stubs.url.trimEnd('/') + page.path
        val email = "web${System.nanoTime()}@test.invalid"
        // A GET of the page must return a form before that form is posted.
        assertTrue(page(server).contains("<form"))
        val answer = page(server, FormBody.Builder().add("email", email).add("firstname", "Ada").add("lastname", "Lovelace").add("password", "secret-pw").build())
        // The first single-quoted href of the answer is resolved against the page URI, so a
        // relative link becomes absolute; !! fails the test when the answer has none.
        val done = page.resolve(Regex("href='([^']+)'").find(answer)!!.groupValues[1]).toString()
        // Handing that URL to the WebViewClient imitates the page navigating there, and the
        // fragment answers with a dialog that is confirmed next.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, done)
        app.idleUntil(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        app.waitFor<MenuFragment>()
        app.tap("Log in").waitFor<AuthenticationMainFragment>()
        // The user was created through the web page, so logging in with its e-mail and password
        // must show the names posted to the page.
        app.tap("Log in").type("E-mail", email).type("Password", "secret-pw").tap("Log in").waitFor<MenuFragment>()
        app.idleUntil { "Ada Lovelace" in app.texts() }
        assertTrue(app.texts().toString(), "Ada Lovelace" in app.texts())
    }
}
