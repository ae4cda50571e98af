/*
 * Robolectric tests of a logged-in user's profile against the stub server. They cover editing
 * names, logging out, deleting the account, the profile photo, the password, the phone number and
 * the wallet with its top-up, identity document and bank transfer. Each test registers its own
 * e-mail in the field initializer and logs in through AppScreen. It then checks the result both on
 * screen and in the server state that stubUser reads back. tearDown stops Koin between tests.
 */
package com.calberio.authentication.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.calberio.authentication.R
import com.calberio.authentication.ui.profile.display.TransferFundWebViewFragment
import com.calberio.authentication.ui.profile.display.UserDocumentFragment
import com.calberio.authentication.ui.profile.display.UserProfileTabFragment
import com.calberio.authentication.ui.profile.edit.EditUserProfileFragment
import com.calberio.authentication.ui.profile.password.UpdatePasswordFragment
import com.calberio.authentication.ui.profile.phone.UpdatePhoneValidationFragment
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.testing.Stubs
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserProfileScreensTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * JUnit creates a new instance for each test, so this initializer registers a new user for
     * every test.
     */
    private val email = Stubs.register().getString("email")

    /**
     * Reads the stub's user list and returns the single entry with this test's e-mail; single
     * throws when that entry is missing or repeated.
     */
    private fun stubUser(): JSONObject = Stubs.call("stub/state").getJSONArray("users").let { users ->
        (0 until users.length()).map { users.getJSONObject(it) }.single { it.optString("email") == email }
    }

    /** Logged in, on the profile that the menu's user row opens. */
    private fun profile() = AppScreen().logIn(email).tap("Jane Doe").also { app ->
        app.waitFor<UserProfileTabFragment>()
        // The e-mail among the texts shows that the profile has loaded the user, not just that the
        // screen is open.
        app.idleUntil { email in app.texts() }
    }

    private fun AppScreen.edit() = apply {
        tapId(R.id.iv_profile_edit).waitFor<EditUserProfileFragment>()
        // The edit form counts as ready only once its E-mail field holds the user's address.
        idleUntil { field("E-mail").text.toString() == email }
    }

    /**
     * Takes the latest dialog as an AppCompat dialog; the transfer test casts to the platform
     * dialog instead.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    @Test
    fun `the profile shows the user, its edit refuses an empty first name and saves the names, and log out follows its confirmation`() {
        val app = profile()
        assertTrue(app.texts().toString(), "MY PROFILE" in app.texts())

        // Clearing the first name and saving must show the required-field error; a valid name then
        // returns to the profile.
        app.edit().type("First name", "").tap("Edit profile")
        assertTrue(app.texts().toString(), "This field is required" in app.texts())
        app.type("First name", "Janet").tap("Edit profile").waitFor<UserProfileTabFragment>()
        // Polls the stub state until the saved name has reached it, for at most the default 10 s.
        app.idleUntil { stubUser().getString("firstName") == "Janet" }
        assertEquals("Janet", stubUser().getString("firstName"))

        app.confirm(R.id.logout)
        assertTrue(app.texts().toString(), "Log in" in app.texts())
        // After logout, the injected user repository must hold no legacy user.
        assertNull(KoinContextHandler.get().get<UserRepository>().legacyUser)
    }

    @Test
    fun `delete account follows its confirmation and the server forgets the user`() {
        profile().confirm(R.id.delete_cpt)
        val users = Stubs.call("stub/state").getJSONArray("users")
        // none holds only when no user with this e-mail remains, which includes an empty list.
        assertTrue((0 until users.length()).none { users.getJSONObject(it).optString("email") == email })
    }

    @Test
    fun `a photo picked from the gallery becomes the profile photo on the server`() {
        val app = profile().edit()
        app.tapId(R.id.ico_edit_picture)
        // Choosing the dialog's second item, the gallery, starts an activity for a result, which
        // is captured next.
        dialog().listView.performItemClick(null, 1, 1)
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        // A 4x4 bitmap is written to a temporary PNG whose file URI is returned as the picked
        // image.
        val photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val file = java.io.File.createTempFile("photo", ".png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        // The stub records the uploaded image's size as imageBytes, and any value above 0 means
        // the photo arrived.
        app.idleUntil { stubUser().getInt("imageBytes") > 0 }
        assertTrue(stubUser().getInt("imageBytes") > 0)
    }

    @Test
    fun `a wrong current password shows its error, the right one changes the password`() {
        // tapField clicks the password field, which opens its own screen instead of editing in
        // place.
        val app = profile().edit().tapField("Password")
        app.waitFor<UpdatePasswordFragment>()
        app.type("Current password", "wrong").type("New password", "newsecret1").type("Confirm new password", "newsecret1").tap("Save")
        app.idleUntil { "The current password is wrong" in app.texts() }
        assertTrue(app.texts().toString(), "The current password is wrong" in app.texts())

        // Only the current password is retyped; the new and confirmation fields keep their text,
        // and success returns to the edit form.
        app.type("Current password", "pw").tap("Save").waitFor<EditUserProfileFragment>()
    }

    @Test
    fun `the phone changes with the code sent to the new number, the profile shows it and a later edit shows and keeps it`() {
        val app = profile().edit().tapField("Mobile number")
        // The stub keys the code by phone: and the international form, so the 0612345678 typed
        // here is looked up as +33612345678.
        app.type("Mobile number", "0612345678").tap("Next").waitFor<UpdatePhoneValidationFragment>()
        val code = Stubs.call("stub/state").getJSONObject("codes").getString("phone:+33612345678")
        app.type("Validation code", code).tap("Next").waitFor<EditUserProfileFragment>()
        app.idleUntil { stubUser().optString("phone") == "+33612345678" }
        assertEquals("+33612345678", stubUser().optString("phone"))

        // Back from the edit form to the profile, which must display the new number.
        app.activity.onBackPressed()
        app.waitFor<UserProfileTabFragment>()
        app.idleUntil { "+33612345678" in app.texts() }
        assertTrue(app.texts().toString(), "+33612345678" in app.texts())
        assertEquals("+33612345678", app.edit().field("Mobile number").text.toString())
        // A later save of only the last name must leave the server's phone unchanged.
        app.type("Last name", "Smith").tap("Edit profile").waitFor<UserProfileTabFragment>()
        app.idleUntil { stubUser().getString("lastName") == "Smith" }
        assertEquals("+33612345678", stubUser().optString("phone"))
    }

    @Test
    fun `a new user's wallet tab shows no error, the wallet is created, topped up on its payment page, and a transfer asks for the identity document first, then goes to the bank`() {
        val app = AppScreen().logIn(email).createWallet()
        // the new user's first look (no wallet, so no transactions) showed no error
        assertEquals(0, ArrayList<View>().also { app.activity.window.decorView.findViewsWithText(it, "Error", View.FIND_VIEWS_WITH_TEXT) }.size)
        app.tap("10 €").waitFor<TransferFundWebViewFragment>()
        // The top-up is completed by requesting the payment page's redirect URL directly, and the
        // response is closed unread.
        OkHttpClient().newCall(Request.Builder().url(app.screen!!.requireArguments().getString("redirectUrl")!!).build()).execute().close()
        app.activity.onBackPressed()
        // Back on the wallet, the balance must show the 10 € top-up as €10.00.
        app.idleUntil { "€10.00" in app.texts() }
        assertTrue(app.texts().toString(), "€10.00" in app.texts())

        // The first transfer only raises a dialog, and its positive button leads to the identity
        // document screen.
        app.tap("Transfer").idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitFor<UserDocumentFragment>()
        app.idleUntil { "Upload a document" in app.texts() }.tap("Upload a document")
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        val file = java.io.File.createTempFile("identity", ".pdf").apply { writeText("identity") }
        // A small temporary PDF is returned as the picked document, and the screen then shows it
        // as being checked.
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(file)))
        app.idleUntil { "Document being checked" in app.texts() }

        app.activity.onBackPressed()
        app.waitFor<UserProfileTabFragment>()
        app.idleUntil { "WALLET" in app.texts() }.tap("WALLET").idleUntil { "€10.00" in app.texts() }
        // Bank details are entered in the wallet tab's fields, and the IBAN field being emptied
        // marks the transfer as accepted.
        val iban = app.activity.findViewById<EditText>(R.id.iban).apply { setText("FR7630006000011234567890189") }
        app.activity.findViewById<EditText>(R.id.bic).setText("AGRIFRPP")
        app.tap("Transfer").idleUntil { iban.text.isEmpty() }
        assertEquals("", iban.text.toString())
    }
}
