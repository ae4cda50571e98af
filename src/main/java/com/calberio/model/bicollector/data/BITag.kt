/*
 * A tag string with the list of key-value contents it carries.
 */
package com.calberio.model.bicollector.data

data class BITag(val tag: String, val events: List<BIContent>)
