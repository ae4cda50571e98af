/*
 * Each settings row passes its listId up as id. Headers carry a string-resource title, and the
 * other rows carry a label and a callback that receives the row itself. Switch callbacks also
 * receive an extra value.
 */
package com.`is`.android.data.settings

import androidx.annotation.StringRes

/** A row of the settings list; [id] finds it again when it changes (a switch turned). */
sealed class SettingsItem(val id: String) {
    /**
     * title is a string resource id, not text.
     */
    data class Header(val listId: String, @StringRes val title: Int) : SettingsItem(listId)

    data class Default(
        val listId: String,
        val label: String,
        val valueDescription: String? = null,
        val selectionCallback: (Default) -> Unit
    ) : SettingsItem(listId)

    /**
     * T is whatever value the row stands for, and the callback receives the row itself with that
     * value.
     */
    data class Value<T>(
        val listId: String,
        val label: String,
        val value: T,
        val valueDescription: String?,
        val selectionCallback: (Value<T>) -> Unit
    ) : SettingsItem(listId)

    /**
     * The callback's second argument is untyped, so the caller must know what it carries.
     */
    data class Switch(
        val listId: String,
        val label: String,
        val checked: Boolean,
        val subText: String?,
        val selectionCallback: (Switch, Any?) -> Unit
    ) : SettingsItem(listId)
}
