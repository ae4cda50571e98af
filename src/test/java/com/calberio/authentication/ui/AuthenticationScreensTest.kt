package com.calberio.authentication.ui

import androidx.core.os.bundleOf
import com.calberio.authentication.ui.login.LoginFragment
import com.calberio.authentication.ui.password.AuthenticationResetPasswordFragment
import com.calberio.authentication.ui.password.PasswordChangedFragment
import com.calberio.authentication.ui.password.ResetPasswordViewModel
import com.calberio.authentication.ui.password.linkreset.ForgetPasswordFragment
import com.`is`.android.R
import com.ncapdevi.fragnav.NavController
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

    private fun welcome() = AppScreen().openMenu().tap("Log in").also { it.waitFor<AuthenticationMainFragment>() }

    @Test
    fun `the menu's login row opens the welcome screen, which leads to registration, login, or back`() {
        val app = welcome()
        app.tap("Sign up").waitFor<EmailFragment>()
        app.activity.onBackPressed()
        app.idleUntil { app.screen is AuthenticationMainFragment }.tap("Log in").waitFor<LoginFragment>()
        app.activity.onBackPressed()
        app.idleUntil { app.screen is AuthenticationMainFragment }.tap("Skip").waitFor<MenuFragment>()
        // login is not mandatory in this build: back leaves the welcome screen
        app.tap("Log in").waitFor<AuthenticationMainFragment>()
        app.activity.onBackPressed()
        app.waitFor<MenuFragment>()
    }

    @Test
    fun `a registered user logs in and the menu shows the user`() {
        val email = Stubs.register().getString("email")
        val app = welcome().tap("Log in")
        app.type("E-mail", email).type("Password", "pw").tap("Log in")

        app.waitFor<MenuFragment>()
        app.idleUntil { "Jane Doe" in app.texts() }
        assertTrue(app.texts().toString(), "Jane Doe" in app.texts())
    }

    @Test
    fun `a wrong password and an empty field show their errors`() {
        val email = Stubs.register().getString("email")
        val app = welcome().tap("Log in")
        app.type("E-mail", email).tap("Log in")
        assertTrue(app.texts().toString(), "This field is required" in app.texts())

        app.type("Password", "wrong").tap("Log in").idleUntil { "Wrong email or password" in app.texts() }
        assertTrue(app.texts().toString(), "Wrong email or password" in app.texts())
        assertTrue(app.screen is LoginFragment)
    }

    @Test
    fun `a new user registers with the code the server sent, then is logged in`() {
        val email = "new${System.nanoTime()}@test.invalid"
        val app = welcome().tap("Sign up")
        app.type("E-mail", email).tap("Next").waitFor<PasswordFragment>()
        app.type("New password", "secret-pw").tap("Next").waitFor<ValidationCodeFragment>()
        val code = Stubs.call("stub/state").getJSONObject("codes").getString("email:$email")
        app.type("Validation code", "000000x").tap("Next").idleUntil { "Invalid code" in app.texts() }
        assertTrue(app.screen is ValidationCodeFragment)
        app.type("Validation code", code).tap("Next").waitFor<CreateProfileFragment>()
        app.type("First name", "Ada").type("Last name", "Lovelace").tap("Sign up")
        assertTrue(app.texts().toString(), "Please accept the terms of use" in app.texts())

        app.tapChecks().tap("Sign up").waitFor<MenuFragment>()
        app.idleUntil { "Ada Lovelace" in app.texts() }
        assertTrue(app.texts().toString(), "Ada Lovelace" in app.texts())
        val user = Stubs.call("stub/state").getJSONArray("users").let { users -> (0 until users.length()).map { users.getJSONObject(it) } }.single { it.optString("email") == email }
        assertEquals("Ada", user.getString("firstName"))
    }

    @Test
    fun `forgot password sends a reset link, whose screen sets the new password`() {
        val email = Stubs.register().getString("email")
        val app = welcome().tap("Log in").type("E-mail", email).tap("Forgot your password?")
        app.waitFor<ForgetPasswordFragment>()
        app.tap("Send me a link").waitFor<LoginFragment>()
        val token = Stubs.call("stub/state").getJSONObject("codes").getString("reset:$email")

        // the screen that the link opens
        NavController(app.activity.supportFragmentManager, R.id.container).navigate(
            AuthenticationResetPasswordFragment::class.java, bundleOf(ResetPasswordViewModel.EMAIL_ARGS to email, ResetPasswordViewModel.TOKEN_ARGS to token)
        )
        app.waitFor<AuthenticationResetPasswordFragment>()
        app.type("New password", "short").tap("Save")
        assertTrue(app.texts().toString(), "At least 8 characters" in app.texts())
        app.type("New password", "newsecret1").tap("Save").waitFor<PasswordChangedFragment>()
        app.tap("Log in").waitFor<AuthenticationMainFragment>()
        app.tap("Log in").type("E-mail", email).type("Password", "newsecret1").tap("Log in").waitFor<MenuFragment>()
    }
}
