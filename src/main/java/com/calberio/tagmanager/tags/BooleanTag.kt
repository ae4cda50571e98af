/*
 * Tags a key with a boolean value; both may be null.
 */
package com.calberio.tagmanager.tags

import com.calberio.sdk.models.ISTag

class BooleanTag(key: String?, value: Boolean?) : ISTag<Boolean>(key, value)
