/*
 * Forwards a tracked event to MixPanel only when its key is among the subclass's keys. Each tag
 * that has a key becomes an event property. When updatePeople is set, it also writes the
 * subclass's user properties to the people profile after the event.
 */
package com.calberio.tagmanager.adapers.mixpanel

import android.content.Context
import com.calberio.sdk.models.ISTag
import com.calberio.tagmanager.TagAdapter
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/** Sends the events named by [getKeys] to MixPanel, with the user's properties. */
abstract class ISMixPanelAdapter(protected val context: Context?, token: String) : TagAdapter {
    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, token)

    abstract fun getUserProperties(): JSONObject

    abstract fun getKeys(): List<String>

    fun trackPeople() {
        mixpanel.people.set(getUserProperties())
    }

    override fun track(key: String, type: String?, tags: List<ISTag<*>>?, updatePeople: Boolean) {
        if (key !in getKeys()) return
        val properties = JSONObject()
        // Tags with a null key are skipped, and a later tag with the same key overwrites the
        // earlier one.
        tags?.forEach { tag -> tag.key?.let { properties.put(it, tag.value) } }
        mixpanel.track(key, properties)
        if (updatePeople) trackPeople()
    }
}
