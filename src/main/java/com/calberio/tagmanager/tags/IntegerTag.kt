/*
 * Tags a key with an integer value; both may be null.
 */
package com.calberio.tagmanager.tags

import com.calberio.sdk.models.ISTag

class IntegerTag(key: String?, value: Int?) : ISTag<Int>(key, value)
