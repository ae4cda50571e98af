/*
 * Builds the user profile properties sent for Mixpanel people tracking. The setters cache favorite
 * and journey flags in JSON objects. getUserProperties merges those cached flags with a
 * GPS-enabled flag and a fixed platform flag, and updateTrackPeople calls the inherited
 * trackPeople. The setters can be called in any order; getUserProperties adds only the keys whose
 * setter has run with non-null values.
 */
package com.`is`.android.helper.tracking.mixpanel

import android.content.Context
import android.location.LocationManager
import com.calberio.log.Timber
import com.calberio.tagmanager.adapers.mixpanel.ISMixPanelAdapter
import com.calberio.tagmanager.tags.MixPanelTags
import org.json.JSONException
import org.json.JSONObject

class MixPanelAdapter(context: Context, token: String) : ISMixPanelAdapter(context, token) {
    /**
     * Null until setFavoriteProperties first runs, so getUserProperties adds no favorite keys
     * before then.
     */
    private var favoriteProperties: JSONObject? = null
    private var hasFavoriteJourneys: JSONObject? = null

    /**
     * A null argument removes that key, since JSONObject.put with a null value drops the mapping;
     * getUserProperties then leaves that key out.
     */
    fun setFavoriteProperties(hasHome: Boolean?, hasWork: Boolean?, nbFav: Int?) {
        val properties = JSONObject()
        try {
            properties.put(HAS_WORK, hasWork)
            properties.put(HAS_HOME, hasHome)
            properties.put(HAS_NB_FAV, nbFav)
        } catch (e: JSONException) {
            Timber.w(e)
        }

        favoriteProperties = properties
    }

    /**
     * Replaces the cached object on each call; a null argument leaves the new object empty, so
     * HAS_TRAJET is omitted from the profile.
     */
    fun setFavoriteJourneys(hasFavoriteJourney: Boolean?) {
        try {
            hasFavoriteJourneys = JSONObject()
                .put(HAS_TRAJET, hasFavoriteJourney)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun updateTrackPeople() {
        trackPeople()
    }

    override fun getUserProperties(): JSONObject {
        val profileProperties = JSONObject()
        // Throws NullPointerException if the inherited context is null. The GPS flag reports
        // whether the provider is enabled, not whether a location fix exists.
        val lm: LocationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        try {
            profileProperties.put("hasGeoloc", lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
            profileProperties.put("isAndroid", true)

            // A missing key is left out, because opt returns null for it and put with a null
            // value adds no mapping.
            favoriteProperties?.let {
                profileProperties.put(HAS_WORK, it.opt(HAS_WORK))
                profileProperties.put(HAS_HOME, it.opt(HAS_HOME))
                profileProperties.put(HAS_NB_FAV, it.opt(HAS_NB_FAV))
            }

            hasFavoriteJourneys?.let {
                profileProperties.put(HAS_TRAJET, it.opt(HAS_TRAJET))
            }

            return profileProperties
        } catch (e: JSONException) {
            Timber.d(e)
            return JSONObject()
        }
    }

    /**
     * One key per MixPanelTags constant, in declaration order.
     */
    override fun getKeys() = MixPanelTags.values().map { it.tag }

    companion object {
        private const val HAS_WORK = "hasWork"
        private const val HAS_HOME = "hasHome"
        private const val HAS_TRAJET = "hasTrajet"
        private const val HAS_NB_FAV = "nbFav"
    }
}
