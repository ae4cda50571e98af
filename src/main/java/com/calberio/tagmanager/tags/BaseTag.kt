/*
 * Tags a key with a string value; both may be null.
 */
package com.calberio.tagmanager.tags

import com.calberio.sdk.models.ISTag

class BaseTag(key: String?, value: String?) : ISTag<String>(key, value)
