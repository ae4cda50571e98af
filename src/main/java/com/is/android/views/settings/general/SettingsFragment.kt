/*
 * Shows the settings list and reacts to the one-shot events the view model emits. Each
 * EventObserver handler opens a dialog, a page or a toast, copies text, navigates, or restarts the
 * app. The handlers write the locale, the custom server address and the feature switches straight
 * into the default SharedPreferences.
 */
package com.`is`.android.views.settings.general

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.util.Feature
import com.calberio.core.util.getFragmentWithName
import com.calberio.core.util.hasFeature
import com.calberio.sdk.result.EventObserver
import com.`is`.android.R
import com.`is`.android.sharedextensions.versionCode
import com.`is`.android.views.MainActivity
import com.`is`.android.views.base.BaseContentWebViewActivity
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The app's settings: the list that [SettingsViewModel] builds, and what its rows ask for. */
class SettingsFragment : NavigationFragment() {
    /**
     * Provided by Koin and scoped to this fragment.
     */
    private val viewModel: SettingsViewModel by viewModel()

    /**
     * The root is a bare RecyclerView, which onViewCreated casts back to set its adapter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context) }

    /**
     * Covers the cast of a fragment class looked up by name.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made each time the view is created.
        val adapter = SettingsAdapter().also { (view as RecyclerView).adapter = it }
        // Observing with the view's lifecycle stops the handlers when the view goes and avoids
        // doubled observers when it comes back.
        val owner = viewLifecycleOwner
        with(viewModel) {
            // submitList diffs the new list against the shown one.
            list.observe(owner) { adapter.submitList(it) }
            // Item labels come from getLocaleLanguage for each index of the language-codes array,
            // and the row's value is preselected.
            languageClicked.observe(owner, EventObserver { item ->
                val count = resources.getStringArray(R.array.settings_languages_codes).size
                choose(R.string.langage, Array(count, ::getLocaleLanguage), item.value) { which ->
                    prefs.edit().putString(SettingsViewModel.PREF_LOCALE, which.toString()).commit()
                    // Recreating the activity rebuilds its screens under the new language.
                    requireActivity().recreate()
                }
            })
            // The title arrives as a string resource id.
            openWebView.observe(owner, EventObserver { (title, url) -> openPage(getString(title), url) })
            // The licenses page is a local asset, passed like any other page.
            licensesClicked.observe(owner, EventObserver { openPage(it.label, LICENSES_PAGE) })
            developerModeClicked.observe(owner, EventObserver {
                // Shows the event's count plus one, so 2 shows as 3.
                Toast.makeText(context, getString(R.string.settings_developer_mode_taps, it + 1), Toast.LENGTH_SHORT).show()
            })
            showDeveloperModeDialog.observe(owner, EventObserver {
                // Developer mode turns on only after OK.
                AlertDialog.Builder(requireContext()).setMessage(R.string.settings_developer_mode_question)
                    .setPositiveButton(android.R.string.ok) { _, _ -> activateDeveloperMode() }
                    .setNegativeButton(android.R.string.cancel, null).show()
            })
            // Shows the package name, its version name and the build's version code.
            displayBuildInfo.observe(owner, EventObserver {
                // Reads this app's own package info.
                val info = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
                AlertDialog.Builder(requireContext()).setMessage("${info.packageName} ${info.versionName} (${requireContext().versionCode})").show()
            })
            // The names are the map's keys, and a choice maps to values.elementAt(which); a
            // HashMap's keys and values iterate in the same order, so the index matches.
            serverSpinnerClicked.observe(owner, EventObserver { item ->
                choose(R.string.pref_server_spinner, serverAddressesHashMap.keys.toTypedArray(), item.value) { which ->
                    switchEnvironment(serverAddressesHashMap.values.elementAt(which))
                }
            })
            // Lets the user type a custom server address.
            serverUrlClicked.observe(owner, EventObserver {
                // Prefilled with the saved custom address, or empty when none is saved.
                val address = EditText(requireContext()).apply { setText(prefs.getString(SettingsViewModel.PREF_CUSTOM_IP, null)) }
                // OK switches to whatever text is in the field.
                AlertDialog.Builder(requireContext()).setTitle(R.string.pref_server).setView(address)
                    .setPositiveButton(android.R.string.ok) { _, _ -> switchEnvironment(address.text.toString()) }.show()
            })
            // Lists each feature by name, checked by whether it is on now; each toggle is written
            // at once with apply.
            featuresClicked.observe(owner, EventObserver {
                // a feature turned here wins over the build's choice from the next start
                AlertDialog.Builder(requireContext()).setTitle(R.string.settings_features)
                    .setMultiChoiceItems(FEATURES.map { it.name }.toTypedArray(), FEATURES.map { requireContext().hasFeature(it) }.toBooleanArray()) { _, which, on ->
                        prefs.edit().putBoolean(FEATURES[which].preferenceName, on).apply()
                    }.show()
            })
            // The clip has no label.
            copyToClipboard.observe(owner, EventObserver { text ->
                requireContext().getSystemService<ClipboardManager>()?.setPrimaryClip(ClipData.newPlainText(null, text))
            })
            // The class comes from the name given in the event; the navigation controller pushes
            // it.
            openCustomFragmentWithName.observe(owner, EventObserver { name ->
                findNavController().navigate(getFragmentWithName(name) as Class<out Fragment>)
            })
            // the new server's network is in: the launcher activity starts afresh on it (its home, banners and cards)
            getNetworkDone.observe(owner, EventObserver {
                // NEW_TASK with CLEAR_TASK drops every activity of the current task before the
                // launcher starts.
                startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            })
        }
    }

    /**
     * Read afresh at each use, and only valid while the fragment is attached.
     */
    private val prefs get() = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())

    /**
     * A single-choice dialog with the checked index preselected.
     */
    private fun choose(title: Int, choices: Array<String>, checked: Int, onChosen: (Int) -> Unit) {
        AlertDialog.Builder(requireContext()).setTitle(title).setSingleChoiceItems(choices, checked) { dialog, which ->
            dialog.dismiss()
            // The dialog is dismissed before onChosen runs, so a restart or server switch starts
            // with it closed.
            onChosen(which)
        }.show()
    }

    /**
     * Opens the page in the web view activity; the url goes under INTENT_HTML.
     */
    private fun openPage(title: String, url: String) = startActivity(
        Intent(context, BaseContentWebViewActivity::class.java)
            .putExtra(BaseContentWebViewActivity.INTENT_TITLE, title)
            .putExtra(BaseContentWebViewActivity.INTENT_HTML, url)
    )

    /**
     * Fixed values for the page and dialog handlers above.
     */
    companion object {
        // A path inside the app's assets.
        const val LICENSES_PAGE = "file:///android_asset/open_source_licenses.html"
        // This order is the dialog's order, and the chosen index maps back into it, so names,
        // checks and preference names stay aligned.
        private val FEATURES = listOf(Feature.Authentication, Feature.Maas, Feature.HomeAroundMe, Feature.Ridesharing, Feature.OnBoarding, Feature.Search)
    }
}
