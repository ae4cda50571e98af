package com.calberio.core.util

import android.content.Context
import androidx.preference.PreferenceManager
import com.calberio.core.R
import kotlin.reflect.KClass

/** The optional parts of the app; those of this build are named by R.array.enabled_features. */
object Feature {
    interface FeatureInfo {
        val name: String
        val preferenceName: String
    }

    object Authentication : FeatureInfo {
        override val name = "authentication"
        override val preferenceName = "pref_feature_authentication"

        fun getMainClass(context: Context): KClass<*> =
            getFragmentWithName("com.calberio.authentication.ui.main.AuthenticationMainFragment").kotlin
    }

    object Maas : FeatureInfo {
        override val name = "maas"
        override val preferenceName = "pref_feature_maas"
    }

    object HomeAroundMe : FeatureInfo {
        override val name = "home_around_me"
        override val preferenceName = "pref_feature_home_around_me"

        object MapCluster : FeatureInfo {
            override val name = "home_around_me_map_cluster"
            override val preferenceName = "pref_feature_home_around_me_map_cluster"
        }
    }

    object Ridesharing : FeatureInfo {
        override val name = "ridesharing"
        override val preferenceName = "pref_feature_ridesharing"
    }

    object OnBoarding : FeatureInfo {
        override val name = "onboarding"
        override val preferenceName = "pref_feature_onboarding"
    }
}

class NotLoadedFeatureException(feature: Feature.FeatureInfo) :
    IllegalStateException("Feature ${feature.name} is not loaded")

/** Whether the feature is on: a stored preference wins over the build's choice. */
fun Context.hasFeature(
    feature: Feature.FeatureInfo,
    default: Boolean = feature.name in resources.getStringArray(R.array.enabled_features)
): Boolean = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(feature.preferenceName, default)

fun hasFeature(context: Context, feature: Feature.FeatureInfo): Boolean = context.hasFeature(feature)

/** The class of a fragment that may be absent from the build; throws ClassNotFoundException then. */
fun getFragmentWithName(name: String): Class<*> = Class.forName(name)
