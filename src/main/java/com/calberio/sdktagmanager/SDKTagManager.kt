/*
 * Fans each track call out to every delegate in list order, passing all arguments unchanged.
 */
package com.calberio.sdktagmanager

import com.calberio.sdk.models.ISTag

class SDKTagManager(
    private val sdkTagDelegates: List<SDKTagDelegate>
) {

    fun track(key: String, type: String? = null, tags: List<ISTag<*>>? = null, updatePeople: Boolean = false) {
        // An empty delegate list makes track a no-op.
        sdkTagDelegates.forEach {
            it.track(key, type, tags, updatePeople)
        }
    }
}
