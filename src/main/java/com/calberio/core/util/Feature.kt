package com.calberio.core.util

import android.content.ComponentCallbacks
import android.content.Context
import androidx.preference.PreferenceManager
import com.calberio.core.R
import com.calberio.model.core.data.place.CheckPlacePoi
import com.calberio.model.core.data.place.Poi
import com.calberio.model.search.data.toPoi
import com.calberio.model.search.data.toSearchPlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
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

    object Search : FeatureInfo {
        override val name = "search"
        override val preferenceName = "pref_feature_search"

        /** Loads the feature's definitions into Koin; the recent items are read and written through them. */
        fun Search() = loadKoinModules(module(override = true) { single { RecentSearches(androidContext()) } })

        suspend fun getRecentItems(context: Context, max: Int = Int.MAX_VALUE): List<Poi> =
            withContext(Dispatchers.IO) { recents(context).items.take(max).map { it.toPoi() } }

        /** Each recent item with the id of an old poi becomes its new poi. */
        fun updateRecentItems(context: Context, items: List<CheckPlacePoi>) = recents(context).let { recents ->
            recents.items = recents.items.map { item -> items.firstOrNull { it.oldPoi.id == item.id }?.newPoi?.toSearchPlace() ?: item }
        }

        /** Forgets the recent item of the place [id]. */
        fun removeRecentItem(context: Context, id: String) = recents(context).let { recents ->
            recents.items = recents.items.filterNot { it.id == id }
        }

        private fun recents(context: Context) = (context.applicationContext as ComponentCallbacks).get<RecentSearches>()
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

/** The class of that name, or null when this build does not hold it. */
fun getFragmentWithFullName(name: String): Class<*>? = runCatching { Class.forName(name) }.getOrNull()
