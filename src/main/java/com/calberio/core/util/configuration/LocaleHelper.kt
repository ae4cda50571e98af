package com.calberio.core.util.configuration

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import com.calberio.core.R
import java.util.Locale

/** The language the user chose in the settings; index 0 of R.array.settings_languages_codes is the device's. */
object LocaleHelper {
    const val PREF_LOCALE = "pref_app_locale_language"

    fun localeFromLanguageSelector(context: Context, defaultIndex: Int): Locale? {
        val index = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(PREF_LOCALE, defaultIndex.toString())?.toIntOrNull() ?: return null
        if (index == 0) return Resources.getSystem().configuration.locales[0]
        return context.resources.getStringArray(R.array.settings_languages_codes).getOrNull(index)?.let { Locale(it) }
    }

    /** The context with the chosen language. */
    fun setDefaultLocale(base: Context): Context {
        val locale = localeFromLanguageSelector(base, 0) ?: return base
        Locale.setDefault(locale)
        val configuration = Configuration(base.resources.configuration).apply { setLocale(locale) }
        return base.createConfigurationContext(configuration)
    }

    /** The web page [link], a format of the network's id and the chosen language's code (the device's for index 0). */
    fun formatLinkWithNetworkIdAndLang(@StringRes link: Int, networkId: Int, resources: Resources, prefs: SharedPreferences): String {
        val index = prefs.getString(PREF_LOCALE, "0")?.toIntOrNull() ?: 0
        val language = resources.getStringArray(R.array.settings_languages_codes).getOrNull(index)?.takeIf { index != 0 }
            ?: Locale.getDefault().language
        return resources.getString(link, networkId, language)
    }
}
