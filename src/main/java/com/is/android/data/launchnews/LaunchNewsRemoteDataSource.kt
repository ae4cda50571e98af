package com.`is`.android.data.launchnews

import android.content.SharedPreferences
import androidx.core.content.edit
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.data.launchnews.model.LaunchNews
import com.`is`.android.data.remote.InstantCoreService

/** The network's launch news, each shown once on this device (the ids shown are kept in the preferences). */
class LaunchNewsRemoteDataSource(private val service: InstantCoreService, private val appNetworkManager: AppNetworkManager) {

    /** The first news of the server not shown yet; null without one, or when the server can't be reached. */
    suspend fun getNewsToShow(prefs: SharedPreferences): LaunchNews? {
        val shown = prefs.getStringSet(PREF_SHOWN_NEWS, emptySet())!!
        return try {
            service.getLaunchNews(appNetworkManager.id).launchNews.firstOrNull { it.id !in shown }
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
    }

    fun setShown(prefs: SharedPreferences, news: LaunchNews) = prefs.edit {
        putStringSet(PREF_SHOWN_NEWS, prefs.getStringSet(PREF_SHOWN_NEWS, emptySet())!! + news.id)
    }

    companion object {
        const val PREF_SHOWN_NEWS = "launch_news_shown"
    }
}
