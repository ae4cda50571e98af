/*
 * Checks which contacts MenuViewModel shows from the network's contact list. testNetwork returns
 * an AppNetworkManager holding one fixed network built with the given contacts. Each contacts call
 * builds a fresh view model, so a language stored in preferences between two calls is taken into
 * account by the second one.
 */
package com.`is`.android.views.menu

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.feature.auth.usecase.GetAuthenticatedUserUseCase
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The network's id, name and bounds are fixed; only the contact list varies between calls.
 */
fun testNetwork(vararg contacts: AppNetwork.Contact) = object : AppNetworkManager {
    override var network = AppNetwork(1, "Lumen", null, LatLngBounds(LatLng(0.0, 0.0), LatLng(1.0, 1.0)), contacts = contacts.toList())
}

@RunWith(RobolectricTestRunner::class)
class MenuViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() = stopKoin()

    private fun contacts(vararg contacts: AppNetwork.Contact) = MenuViewModel(app, GetAuthenticatedUserUseCase(), testNetwork(*contacts)).contacts

    /**
     * Every contact built here is an email whose id and name are both the given id, so results can
     * be compared by id alone.
     */
    private fun contact(id: String, order: Int, lang: String) = AppNetwork.Contact(id, id, "$id@example.invalid", AppNetwork.ContactType.EMAIL, order, lang)

    @Test
    fun `the contacts are those in the app's language or in none, by order`() {
        // Languages match regardless of case ("EN" counts as English) and an empty language
        // matches any language. Results are sorted by order, so "en" with 0 comes before "any"
        // with 2, and "fr" is left out.
        val all = arrayOf(contact("any", 2, ""), contact("fr", 1, "fr"), contact("en", 0, "EN"))
        assertEquals(listOf("en", "any"), contacts(*all).map { it.id }) // the device's language
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(LocaleHelper.PREF_LOCALE, "2").commit() // fr
        assertEquals(listOf("fr", "any"), contacts(*all).map { it.id })
    }

    @Test
    fun `without a contact in the app's language the app's own email is the contact`() {
        // When no contact fits the app's language, the result is exactly this one built-in email
        // entry with order 99 and no language. That holds whether the network has only contacts in
        // other languages or none at all.
        val builtIn = listOf(AppNetwork.Contact("contact_email", "", "contact@example.com", AppNetwork.ContactType.EMAIL, 99, ""))
        assertEquals(builtIn, contacts(contact("fr", 1, "fr")))
        assertEquals(builtIn, contacts())
    }
}
