package com.`is`.android.views.settings.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.calberio.core.util.configuration.LocaleHelper
import com.`is`.android.R
import com.ncapdevi.fragnav.NavigationFragment
import java.util.Locale

/** The app's settings: its language (index 0 of R.array.settings_languages_codes is the device's) and its version. */
class SettingsFragment : NavigationFragment() {
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(requireContext())
    private val language get() = prefs.getString(LocaleHelper.PREF_LOCALE, "0")?.toIntOrNull() ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        val rows = listOf(
            getString(R.string.langage) to languageName(language),
            getString(R.string.settings_app_version_title, getString(R.string.app_name)) to
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
        )
        (view as ListView).adapter = object : ArrayAdapter<Pair<String, String?>>(context, android.R.layout.simple_list_item_2, android.R.id.text1, rows) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) = super.getView(position, convertView, parent).apply {
                findViewById<TextView>(android.R.id.text1).text = rows[position].first
                findViewById<TextView>(android.R.id.text2).text = rows[position].second
            }
        }
        view.setOnItemClickListener { _, _, position, _ -> if (position == 0) chooseLanguage() }
    }

    /** The choice is stored for LocaleHelper, then the activity is created again with it. */
    private fun chooseLanguage() {
        val count = resources.getStringArray(R.array.settings_languages_codes).size
        AlertDialog.Builder(requireContext()).setTitle(R.string.langage)
            .setSingleChoiceItems(Array(count, ::languageName), language) { dialog, which ->
                prefs.edit().putString(LocaleHelper.PREF_LOCALE, which.toString()).apply()
                dialog.dismiss()
                requireActivity().recreate()
            }.show()
    }

    private fun languageName(index: Int): String =
        if (index == 0) getString(R.string.app_lang_device)
        else Locale(resources.getStringArray(R.array.settings_languages_codes)[index]).run { getDisplayName(this).replaceFirstChar { it.titlecase(this) } }
}
