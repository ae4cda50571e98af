package com.calberio.core.feature

import com.calberio.core.util.Feature

/**
 * The class names below are plain strings. Moving or renaming those classes is not caught at
 * compile time.
 */
object RoadMapFeature : Feature.FeatureInfo {

    override val name: String = "roadmap"

    /**
     * This is exposed as preferenceName, and changing it would lose the stored setting.
     */
    private const val PREFERENCE_NAME = "pref_new_roadmap"

    /** Preference name for this feature */
    override val preferenceName: String = PREFERENCE_NAME

    /** Koin module required by this specific feature */
    const val KOIN_MODULES: String =
        "com.calberio.roadmap.koin.RoadMapServiceModule"

    /** Fragment class of this feature */
    const val ROAD_MAP_FRAGMENT: String = "com.calberio.roadmap.ui.RoadMapFragment"


    /** Intent keys */
    const val INTENT_JOURNEY_ID = "com.calberio.roadmap.ui.RoadMapFragment.INTENT_JOURNEY_ID"
}
