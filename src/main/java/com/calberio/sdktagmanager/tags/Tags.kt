/*
 * Enum of tag keys, each pairing a constant with its string value.
 */
package com.calberio.sdktagmanager.tags

enum class Tags(val tag: String) {
    // VIEW
    VIEW_JOURNEY("VIEW_JOURNEY");
}
