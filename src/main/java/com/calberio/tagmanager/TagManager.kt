package com.calberio.tagmanager

import com.calberio.sdk.models.ISTag
import com.calberio.tagmanager.interfaces.Trackable
import com.calberio.tagmanager.tags.BaseTag

/** A tracking backend registered on the [TagManager]. */
interface TagAdapter {
    fun track(key: String, type: String?, tags: List<ISTag<*>>?, updatePeople: Boolean)
}

/** Sends each tracked event to every registered adapter. */
class TagManager {
    private val adapters = mutableListOf<TagAdapter>()

    fun addAdapter(adapter: TagAdapter) {
        adapters.add(adapter)
    }

    @JvmOverloads
    fun track(key: String, type: String? = null, tags: List<ISTag<*>>? = null, updatePeople: Boolean = false) {
        adapters.forEach { it.track(key, type, tags, updatePeople) }
    }

    fun track(key: String, tags: List<BaseTag>) = track(key, null, tags)

    /** Tracks [eventName] under the name and with the context tags that [trackable] gives it. */
    fun track(trackable: Trackable, eventName: String, type: String?) =
        track(trackable.getMapped(eventName), type, trackable.getContext(eventName, eventName))
}
