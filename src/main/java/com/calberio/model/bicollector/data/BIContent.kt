/*
 * Pairs a string key with a string value; neither may be null.
 */
package com.calberio.model.bicollector.data

data class BIContent(val key: String, val value: String)
