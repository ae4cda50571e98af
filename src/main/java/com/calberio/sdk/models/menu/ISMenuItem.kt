package com.calberio.sdk.models.menu

import kotlin.reflect.KClass

/** An entry of the app menu: what it shows, in which section, and what a tap does; equal entries are the same entry. */
data class ISMenuItem(
    val iconId: Int? = null,
    val titleId: Int,
    val titleColorId: Int,
    val fragmentClass: KClass<*>? = null,
    val action: Action,
    val sectionType: SectionType,
    val mixPanelTag: String? = null
) {
    /** SWITCH_FRAGMENT opens [fragmentClass]; CUSTOM_CONTACT lets the user reach the network. */
    enum class Action { SWITCH_FRAGMENT, CUSTOM_CONTACT }

    enum class SectionType { PRIMARY, SECONDARY }
}
