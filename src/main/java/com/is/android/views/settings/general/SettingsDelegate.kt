package com.`is`.android.views.settings.general

import com.`is`.android.data.settings.SettingsItem
import java.util.UUID

/** What an app changes in the settings list: sections it leaves out and rows of its own. */
interface SettingsDelegate {
    val disableGeneralItems: Boolean get() = false
    val disableAccessibilityItems: Boolean get() = false
    val disableAboutItems: Boolean get() = false

    /** A new id for each row that is built with it. */
    val listId: String get() = UUID.randomUUID().toString()

    fun addSpecificGeneralItems(items: MutableList<SettingsItem>) {}
    fun addSpecificAccessibilityItems(items: MutableList<SettingsItem>) {}
    fun addSpecificAboutItems(items: MutableList<SettingsItem>) {}
}
