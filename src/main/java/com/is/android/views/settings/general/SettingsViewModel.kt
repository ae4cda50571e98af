/*
 * Backs the general settings screen: it builds the list of general, accessibility, about and (once
 * unlocked) developer rows from preferences, resources and the current network, and turns row taps
 * into one-shot events or preference writes. The row list lives in a single LiveData; every change
 * copies it and posts a new list rather than editing it in place. Clicks on the version row count
 * down towards unlocking developer mode, which appends extra rows. Choosing another server address
 * deletes the alert subscriber, saves the address, clears the user and auth tokens, then reloads
 * the Koin modules and fetches the network again.
 */
package com.`is`.android.views.settings.general

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.iid.FirebaseInstanceId
import com.calberio.core.domain.RemoveAuthTokensUseCase
import com.calberio.core.util.Airship
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.core.util.coroutines.task
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.authentication.koin.getAuthRepositoryModule
import com.calberio.repository.bicollector.koin.biCollectorRepositoryModule
import com.calberio.repository.core.koin.coreModule
import com.calberio.repository.core.koin.tokenModule
import com.calberio.repository.journey.koin.getJourneyModule
import com.calberio.repository.proximity.koin.getProximityModule
import com.calberio.repository.ridesharing.koin.ridesharingModule
import com.calberio.repository.searchplace.koin.getPlaceModule
import com.calberio.sdk.result.Event
import com.`is`.android.Contents
import com.`is`.android.R
import com.`is`.android.data.settings.SettingsItem
import com.`is`.android.domain.alerting.AlertingCompat
import com.`is`.android.domain.usecases.GetNetworkUseCase
import com.`is`.android.koin.remoteDataSourceModule
import com.`is`.android.sharedextensions.replace
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.inject

/**
 * Section flags, listId and the addSpecific* hooks used below come from the delegated
 * SettingsDelegate, so each app variant can drop or extend sections without subclassing.
 */
open class SettingsViewModel(
        val resources: Resources,
        private val prefs: SharedPreferences,
        private val application: Application,
        private val networkManager: AppNetworkManager,
        private val settingsDelegate: SettingsDelegate,
        private val removeAuthTokensUseCase: RemoveAuthTokensUseCase
) : ViewModel(), SettingsDelegate by settingsDelegate, KoinComponent {

    /**
     * Holds the whole row list; rows are swapped by building a new list so observers always
     * receive a fresh value.
     */
    private val _list = MutableLiveData<List<SettingsItem>>()
    val list: LiveData<List<SettingsItem>> = _list

    /**
     * Navigation-style outputs follow the same pattern: a row callback wraps its payload in a new
     * Event, and the view observes the read-only LiveData.
     */
    private val _languageClicked = MutableLiveData<Event<SettingsItem.Value<Int>>>()
    val languageClicked: LiveData<Event<SettingsItem.Value<Int>>> = _languageClicked

    private val _licensesClicked = MutableLiveData<Event<SettingsItem.Default>>()
    val licensesClicked: LiveData<Event<SettingsItem.Default>>
        get() = _licensesClicked

    private val _serverSpinnerClicked = MutableLiveData<Event<SettingsItem.Value<Int>>>()
    val serverSpinnerClicked: LiveData<Event<SettingsItem.Value<Int>>> = _serverSpinnerClicked

    private val _serverUrlClicked = MutableLiveData<Event<Unit>>()
    val serverUrlClicked: LiveData<Event<Unit>> = _serverUrlClicked

    private val _featuresClicked = MutableLiveData<Event<Unit>>()
    val featuresClicked: LiveData<Event<Unit>> = _featuresClicked

    private val _showDeveloperModeDialog = MutableLiveData<Event<Unit>>()
    val showDeveloperModeDialog: LiveData<Event<Unit>> = _showDeveloperModeDialog

    private val _getNetworkDone = MutableLiveData<Event<Unit>>()
    val getNetworkDone: LiveData<Event<Unit>> = _getNetworkDone

    private val _displayBuildInfo = MutableLiveData<Event<Unit>>()
    val displayBuildInfo: LiveData<Event<Unit>> = _displayBuildInfo

    /**
     * Carries the number of clicks still needed on the version row before the developer-mode
     * dialog appears.
     */
    private val _developerModeClicked = MutableLiveData<Event<Int>>()
    val developerModeClicked: LiveData<Event<Int>> = _developerModeClicked

    /**
     * First is the title string resource, second the URL formatted with the network id and
     * language.
     */
    private val _openWebView = MutableLiveData<Event<Pair<Int, String>>>()
    val openWebView: LiveData<Event<Pair<Int, String>>>
        get() = _openWebView

    /**
     * The payload is the tapped row's valueDescription, which can be null (for example the token
     * row before its id arrives).
     */
    private val _copyToClipboard = MutableLiveData<Event<String?>>()
    val copyToClipboard: LiveData<Event<String?>> = _copyToClipboard

    private val _openCustomFragmentWithName = MutableLiveData<Event<String>>()
    val openCustomFragmentWithName: LiveData<Event<String>>
        get() = _openCustomFragmentWithName

    /**
     * Resolved lazily from Koin through KoinComponent, not passed in the constructor.
     */
    private val getNetwork: GetNetworkUseCase by inject()
    /**
     * Countdown for unlocking developer mode: 7 means seven clicks to go, 0 means the next click
     * shows the dialog, and -1 means developer mode is already on and clicks are ignored.
     */
    private var developerModeNbClicks = 7

    /**
     * A LinkedHashMap keeps the order of the environment string array, so the position of an
     * address among the values matches the spinner index used by the environment row.
     */
    val serverAddressesHashMap: LinkedHashMap<String, String> by lazy {
        val map = LinkedHashMap<String, String>()
        for (environment in resources.getStringArray(R.array.settings_environment)) {
            // Each entry must be "prod", "preprod" or "dev"; any other name throws when the map is
            // first read.
            map[environment] = when (environment) {
                "prod" -> resources.getString(R.string.server_address_default)
                "preprod" -> resources.getString(R.string.server_address_default_preprod)
                "dev" -> resources.getString(R.string.server_address_default_dev)
                else -> throw IllegalStateException()
            }
        }
        map
    }

    /**
     * The list is built once, during construction; later changes go through updateListItem or the
     * developer-mode methods.
     */
    init {
        _list.value = settingsList()
    }

    /**
     * Sections are added in a fixed order (general, accessibility, about, then developer rows); a
     * disabled section keeps only the delegate's specific items and loses its header and standard
     * rows.
     */
    private fun settingsList(): List<SettingsItem> {
        val items = mutableListOf<SettingsItem>()

        if (disableGeneralItems) {
            addSpecificGeneralItems(items)
        } else {
            addGeneralSection(items)
        }

        if (disableAccessibilityItems) {
            addSpecificAccessibilityItems(items)
        } else {
            addAccessibilityItems(items)
        }

        if (disableAboutItems) {
            addSpecificAboutItems(items)
        } else {
            addAboutItems(items)
        }

        // When demo mode is already saved, the developer rows are shown at once and the countdown
        // is turned off so version clicks display build info instead.
        if (prefs.getBoolean(PREF_DEMO_MODE, false)) {
            items.addAll(developerItems())
            developerModeNbClicks = -1
        }

        return items
    }

    private fun addGeneralSection(items: MutableList<SettingsItem>) {
        // The locale is stored as a string holding an index into the language codes array; "0" is
        // the default and means the device language.
        val localeNumber = prefs.getString(PREF_LOCALE, "0")!!.toInt()
        items.add(SettingsItem.Header(listId, R.string.settings_general))
        addSpecificGeneralItems(items)
        // Tapping the language row passes the row itself, including the current index, to the
        // view.
        items.add(SettingsItem.Value(
                listId = listId,
                label = resources.getString(R.string.langage),
                value = localeNumber,
                valueDescription = getLocaleLanguage(localeNumber),
                selectionCallback = { _languageClicked.value = Event(it) }
        ))
        // The school-lines switch comes last in the general section and depends on the current
        // network's options.
        addScholarGeneralIfNeeded(items)
    }

    /**
     * The delegate's specific about items go right after the header, before the privacy, legal,
     * licences and version rows.
     */
    private fun addAboutItems(items: MutableList<SettingsItem>) {
        items.add(SettingsItem.Header(listId, R.string.about))
        addSpecificAboutItems(items)

        // The privacy row exists only when the has_privacy resource is true.
        if (resources.getBoolean(R.bool.has_privacy)) {
            items.add(SettingsItem.Default(
                    listId = listId,
                    label = resources.getString(R.string.menu_item_privacy),
                    selectionCallback = {
                        _openWebView.value = Event(R.string.menu_item_privacy to LocaleHelper.formatLinkWithNetworkIdAndLang(R.string.privacy_link, networkManager.id, resources, prefs))
                    }
            ))
        }

        // The URL is built when the row is tapped, not when the list is built, so it reflects the
        // network id and language at that moment.
        items.add(SettingsItem.Default(
                listId = listId,
                label = resources.getString(R.string.pref_legals),
                selectionCallback = {
                    _openWebView.value = Event(R.string.pref_legals to LocaleHelper.formatLinkWithNetworkIdAndLang(R.string.url_disclamer, networkManager.id, resources, prefs))
                }
        ))

        items.add(SettingsItem.Default(
                listId = listId,
                label = resources.getString(R.string.settings_open_source_libraries),
                selectionCallback = { _licensesClicked.value = Event(it) }
        ))


        // The label fills the app name into the version title format, and the value shows the
        // installed version name read from the package manager.
        items.add(SettingsItem.Default(
                listId = listId,
                label = String.format(
                        resources.getString(R.string.settings_app_version_title),
                        resources.getString(R.string.app_name)
                ),
                valueDescription = application.packageManager.getPackageInfo(application.packageName, 0).versionName,
                selectionCallback = {
                    val isDemoMode = prefs.getBoolean(PREF_DEMO_MODE, false)
                    if (isDemoMode) { // Display build infos
                        // Demo mode is read from preferences on each tap, so activating it during
                        // this session switches this row's behaviour at once.
                        _displayBuildInfo.value = Event(Unit)
                    } else if (!isDemoMode) { // Count down clicks before offering developer mode
                        processClicksOnVersion()
                    }
                }
        ))
    }

    /**
     * Trace from 7: clicks one to seven post 6, 5 and so on down to 0; the eighth and every later
     * click shows the dialog until activateDeveloperMode sets -1.
     */
    private fun processClicksOnVersion()
    {
        if (developerModeNbClicks == -1) return

        if (developerModeNbClicks == 0) {
            _showDeveloperModeDialog.value = Event(Unit)
        } else {
            developerModeNbClicks--
            _developerModeClicked.value = Event(developerModeNbClicks)
        }
    }

    /**
     * The switch is added only when the network has an integer option DISPLAY_SCHOLARLINES equal
     * to 1; any other type or value hides it.
     */
    private fun addScholarGeneralIfNeeded(items: MutableList<SettingsItem>) {
        val network = networkManager.network
        // Display only if SCHOLAR option available for the network
        if (network.options.any { it.id == "DISPLAY_SCHOLARLINES" && it is AppNetwork.Option.IntOption && it.value == 1 }) {
            // The tap handler flips the saved flag, stores it with apply, and replaces the row
            // with a copy holding the new checked state so the view redraws it.
            items.add(SettingsItem.Switch(
                    listId = listId,
                    label = resources.getString(R.string.settings_item_school),
                    checked = prefs.getBoolean("pref_school_lines_general", false),
                    subText = resources.getString(R.string.use_scholar),
                    selectionCallback = { item, _ ->
                        val value = !item.checked
                        val editor = prefs.edit()
                        editor.putBoolean("pref_school_lines_general", value)
                        editor.apply()
                        updateListItem(item.copy(checked = value))
                    }))
        }
    }

    /**
     * The first switch is always present; the other two depend on boolean resources of the build.
     */
    private fun addAccessibilityItems(items: MutableList<SettingsItem>) {
        items.add(SettingsItem.Header(listId, R.string.settings_section_accessibility))
        addSpecificAccessibilityItems(items)

        // Like the other switches, the callback ignores its second argument and derives the new
        // state by inverting item.checked.
        items.add(SettingsItem.Switch(listId,
                label = resources.getString(R.string.pref_display_accessibilities),
                checked = prefs.getBoolean("pref_display_all_accessibilities", false),
                subText = resources.getString(R.string.pref_display_accessibilities_summary),
                selectionCallback = { item, _ ->
                    val value = !item.checked
                    val editor = prefs.edit()
                    editor.putBoolean("pref_display_all_accessibilities", value)
                    editor.apply()
                    updateListItem(item.copy(checked = value))
                }))

        // Shown only when the build enables accessible timetables.
        if (resources.getBoolean(R.bool.settings_accessibility_show_reading_timetables)) {
            items.add(SettingsItem.Switch(listId,
                    label = resources.getString(R.string.pref_display_only_accessibility_schedules),
                    checked = prefs.getBoolean("pref_display_for_disabled_schedules", false),
                    subText = resources.getString(R.string.pref_description_for_disabled_schedules),
                    selectionCallback = { item, _ ->
                        val value = !item.checked
                        val editor = prefs.edit()
                        editor.putBoolean("pref_display_for_disabled_schedules", value)
                        editor.apply()
                        updateListItem(item.copy(checked = value))
                    }))
        }

        // Shown only when the build enables accessibility filtering for the nearby view.
        if (resources.getBoolean(R.bool.settings_accessibility_around_me)) {
            items.add(SettingsItem.Switch(listId,
                    label = resources.getString(R.string.pref_display_only_accessibility_aroundme),
                    checked = prefs.getBoolean("pref_display_for_disabled_aroundme_onlaunch", false),
                    subText = resources.getString(R.string.pref_description_for_disabled_proximities),
                    selectionCallback = { item, _ ->
                        val value = !item.checked
                        val editor = prefs.edit()
                        editor.putBoolean("pref_display_for_disabled_aroundme_onlaunch", value)
                        editor.apply()
                        updateListItem(item.copy(checked = value))
                    }))
        }
    }

    /**
     * Called after the user confirms the developer-mode dialog: it disables the countdown, saves
     * demo mode, and appends the developer rows to the current list.
     */
    fun activateDeveloperMode() {
        developerModeNbClicks = -1
        val editor = prefs.edit()
        editor.putBoolean(PREF_DEMO_MODE, true)
        editor.apply()
        // If the list has never been set, the safe calls leave it null and no rows are added.
        _list.value = _list.value?.toMutableList()?.apply {
            addAll(developerItems())
        }
        // The messaging instance id arrives asynchronously; on success the token row is looked up
        // again in whatever list is current at that time.
        FirebaseInstanceId.getInstance().instanceId
                .addOnSuccessListener { instanceIdResult ->
                    _list.value = _list.value?.toMutableList()?.also { items ->
                        val firebaseItem = items.firstOrNull { it.id == FIREBASE_SETTINGS_ID } as SettingsItem.Default
                        // Only the value text changes; the row keeps its position and its
                        // copy-to-clipboard callback.
                        items[items.indexOf(firebaseItem)] = firebaseItem.copy(valueDescription = instanceIdResult.id)
                    }
                }
    }

    /**
     * Replaces entries whose id equals the given item's id and posts the resulting list; nothing
     * happens while the list is null.
     */
    fun updateListItem(settingsItem: SettingsItem)
    {
        _list.value = _list.value?.replace(settingsItem) { it.id == settingsItem.id }
    }

    /**
     * Index 0 shows the string for the device language; any other index looks up a language code
     * and shows that locale's display name with a capital first letter.
     */
    fun getLocaleLanguage(index: Int): String {
        val language = resources.getStringArray(R.array.settings_languages_codes)[index]
        return if (index != 0) {
            val locale = Locale(language)
            locale.displayName.capitalize()
        } else {
            resources.getString(R.string.app_lang_device)
        }
    }

    fun switchEnvironment(newAddress: String)
    {
        // The environment row shows the new address at once.
        @Suppress("UNCHECKED_CAST")
        (_list.value?.firstOrNull { it.id == SELECT_ENVIRONMENT_SERVER_ID } as? SettingsItem.Value<Int>)?.let {
            // An address not in the preset map gives index -1, while the row text still shows the
            // raw address.
            updateListItem(it.copy(value = serverAddressesHashMap.values.indexOf(newAddress), valueDescription = newAddress))
        }
        // Success and failure both lead to clearServerSwitchData, so the switch goes ahead whether
        // or not the subscriber is deleted.
        AlertingCompat.deleteSubscriber(
                { clearServerSwitchData(newAddress) },
                { clearServerSwitchData(newAddress) }
        )
    }

    private fun clearServerSwitchData(newAddress: String) {
        // save values in pref
        val editor = prefs.edit()
        // The same address is saved under both the spinner key and the custom-address key.
        editor.putString(PREF_SERVER_IP, newAddress)
        editor.putString(PREF_CUSTOM_IP, newAddress)
        // commit writes synchronously, so both keys are saved before the user is cleared and the
        // reload coroutine starts.
        editor.commit()
        Contents.get().userManager.clearUser()

        // Token removal and the reload run in order on the IO dispatcher, within viewModelScope,
        // so the work stops if the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // remove tokens before reloading the network
            removeAuthTokensUseCase()
            updateGetNetwork()
        }
    }

    /**
     * The same module instances are unloaded and then loaded again, so their definitions are
     * created again after the switch.
     */
    private fun updateGetNetwork() {
        // Reload the network modules after a server switch, and those whose repositories keep the server's services and data
        // (the user's, places', proximity's and BI's services too; Koin unloads definitions by type: a new getJourneyModule() unloads the one loaded)
        val modules = listOf(tokenModule, remoteDataSourceModule, coreModule, getJourneyModule(), ridesharingModule,
                getAuthRepositoryModule(), getPlaceModule(), getProximityModule(), biCollectorRepositoryModule)
        unloadKoinModules(modules)
        loadKoinModules(modules)

        // Signals the view with postValue, which accepts calls from any thread, once the network
        // has been fetched.
        viewModelScope.task<Unit> {
            getNetwork()
            _getNetworkDone.postValue(Event(Unit))
        }
    }

    /**
     * Shows the saved favourites-sync flag as a readable label for the developer rows.
     */
    private fun getFavoriteSyncState(): String {
        return if (prefs.getBoolean("FavoritesShouldSyncAfterUpdatePref", false)) "SYNC OK" else "SYNC NOT OK"
    }

    /**
     * Builds the developer rows; only the environment row and the token row have fixed ids, so
     * updateListItem and activateDeveloperMode can find them later.
     */
    private fun developerItems(): List<SettingsItem> {
        // Without a saved server address, the prod address is used, so the environment row then
        // points at the first preset entry if prod is listed first.
        val ipServer = prefs.getString(PREF_SERVER_IP,
                resources.getString(R.string.server_address_default))!!

        // The token row starts with no value; activateDeveloperMode fills it in once the instance
        // id arrives.
        val list = mutableListOf<SettingsItem>(
                SettingsItem.Header(listId, R.string.demo_mode),
                SettingsItem.Default(listId,
                        label = resources.getString(R.string.pref_server),
                        selectionCallback = { _serverUrlClicked.value = Event(Unit) }
                ),
                SettingsItem.Value(SELECT_ENVIRONMENT_SERVER_ID,
                        label = resources.getString(R.string.pref_server_spinner),
                        value = serverAddressesHashMap.values.indexOfFirst { it == ipServer },
                        valueDescription = ipServer,
                        selectionCallback = { _serverSpinnerClicked.value = Event(it) }),
                SettingsItem.Default(listId,
                        label = "Features",
                        selectionCallback = { _featuresClicked.value = Event(Unit) }),
                SettingsItem.Default(FIREBASE_SETTINGS_ID,
                        label = resources.getString(R.string.pref_fcm_token),
                        valueDescription = null,
                        selectionCallback = { _copyToClipboard.value = Event(it.valueDescription) }),
                SettingsItem.Default(listId,
                        label = "Favorite sync state :",
                        valueDescription = getFavoriteSyncState(),
                        selectionCallback = { }),
                SettingsItem.Default(listId,
                        label = resources.getString(R.string.pref_stif_subscriber_id_name),
                        valueDescription = AlertingCompat.getSubscriberId(),
                        selectionCallback = { _copyToClipboard.value = Event(it.valueDescription) }))

        // The push channel row is added only when an Airship instance is registered in Koin and
        // has a channel id.
        getKoin().getOrNull<Airship>()?.channelId?.let { channelId ->
            list.add(SettingsItem.Default(listId,
                    label = resources.getString(R.string.pref_airship),
                    valueDescription = channelId,
                    selectionCallback = { _copyToClipboard.value = Event(it.valueDescription) }))
        }

        // Returns a read-only copy so callers cannot change the builder list.
        return list.toList()
    }

    /**
     * The preference keys are shared with other code, so changing a value here changes which
     * stored data the app reads.
     */
    companion object {
        const val PREF_DEMO_MODE = "is_in_demo_mode"
        const val SELECT_ENVIRONMENT_SERVER_ID = "select_environment_server"
        private const val FIREBASE_SETTINGS_ID = "firebase-settings-id"

        /**
         * Stored as a string index into the language codes array, not as a language code.
         */
        const val PREF_LOCALE = "pref_app_locale_language"
        const val PREF_SERVER_IP = "pref_ipserver_spinner"
        const val PREF_CUSTOM_IP = "KEY_ADDRESS_IP_CUSTOM"
    }
}
