/*
 * Compile-time string constants naming preference keys, gathered in one object so that code
 * reading a setting and code writing it use the same spelling. At runtime only the string value
 * matters, so changing a value stops the code from finding entries saved under the old string.
 */
package com.calberio.core.data.preferences

@Suppress("unused")
object PreferenceKeys {
    const val PREF_KEY_CRITERION = "pref_criterion"
    const val PREF_KEY_USE_SCHOOL_TRIP = "pref_use_school_trip"

    const val PREF_KEY_AVOID_TOLLS = "pref_avoid_tolls"
    /**
     * Its value starts with key_ rather than pref_, so the prefix of a value does not always match
     * the naming pattern of the others.
     */
    const val PREF_KEY_BANNED_BANNER_IDS_SET = "key_banned_banner_ids_set"

    const val PREF_KEY_DISPLAY_ACCESSIBILITIES = "pref_display_all_accessibilities"
    const val PREF_KEY_WHEELCHAIR = "pref_wheelchair"

    /**
     * Internal keys can be reached only from this module, while the rest are public.
     */
    internal const val PREF_KEY_SCHOOL_GENERAL = "pref_school_lines_general"
    const val PREF_WALK_DISTANCE = "pref_walk_distance"
    const val PREF_WALK_SPEED = "pref_walk_speed"
    const val PREF_BIKE_SPEED = "pref_bike_speed"
    const val PREF_EXCLUDED_OPERATOR = "pref_excluded_operators"
    internal const val HIDDEN_PREF_ELEVATORS_CROWDSOURCING = "pref_elevators_crowdsourcing"

    const val PREF_KEY_SAVE_PRODUCT_FILTER = "pref_key_save_product_filter"
    internal const val PREF_KEY_DISPLAY_SCHEDULES_DISABLED_PEOPLE = "pref_display_for_disabled_schedules"
    const val PREF_KEY_DISPLAY_AROUNDME_DISABLED_PEOPLE_ON_LAUNCH = "pref_display_for_disabled_aroundme_onlaunch"

    const val PREF_KEY_JOURNEY_NOTIFICATION = "pref_journey_notification"
    const val PREF_KEY_JOURNEY_NOTIFICATION_HOUR = "pref_journey_notification_hour"
    const val PREF_KEY_JOURNEY_NOTIFICATION_MINUTE = "pref_journey_notification_minute"

    const val ALERTING_SUBSCRIBER_ID_PREF = "alerting_subscriber_id_pref"
    internal const val SENT_TOKEN_TO_SERVER = "sent_toserver"
}
