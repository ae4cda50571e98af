/*
 * Contract that each tracking backend implements to receive events with optional tags.
 */
package com.calberio.sdktagmanager

import com.calberio.sdk.models.ISTag

interface SDKTagDelegate {

    fun track(key: String, type: String? = null, tags: List<ISTag<*>>? = null, updatePeople: Boolean = false)
}
